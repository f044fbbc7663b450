/*
 * Keeps per-SKU state flows in step with the store. Construction starts the connection, and a
 * successful setup queries product details and then owned purchases on a main-thread scope.
 * Purchases re-read on setup or resume, and fresh ones from onPurchasesResponse, all pass through
 * processPurchases, which marks SKUs pending, consumes, acknowledges or marks them owned.
 * Acknowledge and consume finish in handlers that update the flows and emit on
 * purchaseSuccessFlow, while disconnects retry with a growing delay.
 */
package mini.moon.iapv4

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.flow.BillingOperations
import app.billing.flow.BillingResultHandler
import app.billing.flow.BuyIntentCallable
import app.billing.flow.ConsumeCallable
import app.billing.flow.ConsumeParams
import app.billing.flow.ConsumePurchaseCallable
import app.billing.flow.ConsumeResponseHandler
import app.billing.flow.LifecycleDispatchRunnable
import app.billing.flow.ProductDetailsResult
import app.billing.flow.ProductParams
import app.billing.flow.PurchaseHistoryParams
import app.billing.flow.PurchasesResponseListener
import app.billing.flow.PurchasesResult
import app.billing.flow.TaskDispatchRunnable
import app.billing.flow.TaskRunnable
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.f_2
import java.util.concurrent.Callable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import playbilling.BillingLogs

/**
 * The app's purchases: connects the billing client, keeps one state flow per known SKU and reports
 * new purchases. Queries, purchase launch, acknowledge and consume go through app.billing.flow.
 * [mapSkus] are consumed once granted, so they can be bought again; owning one of [premiumSkus] is
 * remembered in the "AppBillingHelper" preferences.
 */
class BillingDataSource(
    private val application: Application,
    allSkus: Set<String>,
    private val mapSkus: Set<String>,
    private val premiumSkus: Set<String>,
) : DefaultLifecycleObserver, PurchasesResponseListener, BillingClientStateListener {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; Dispatchers.Main means
     * flow updates made in launched work happen on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * A SKU in several sets appears once, and only these SKUs get flows; products outside them are
     * skipped by processPurchases.
     */
    private val knownSkus = allSkus + mapSkus + premiumSkus
    internal val billingClient = a_2(application, this)
    private var reconnectMilliseconds = RECONNECT_START_MILLISECONDS

    /**
     * Keys never change after construction, so every known SKU has a flow and the later `!!`
     * lookups of filtered SKUs never fail.
     */
    val skuStateMap: Map<String, MutableStateFlow<SkuState>> =
        knownSkus.associateWith { MutableStateFlow(SkuState.UNPURCHASED) }

    /** Same map as [skuStateMap]. */
    val flows: Map<String, StateFlow<SkuState>> get() = skuStateMap

    /** Product details per SKU; null until the store offers the product. */
    val skuDetailsMap: Map<String, MutableStateFlow<ProductDetails?>> =
        knownSkus.associateWith { MutableStateFlow<ProductDetails?>(null) }

    /**
     * No replay and a buffer of 8, so tryEmit never suspends: values emitted with no subscriber
     * are lost, and with slow subscribers a ninth pending value is dropped.
     */
    private val newPurchases = MutableSharedFlow<List<String>>(extraBufferCapacity = 8)
    private val purchaseSuccess = MutableSharedFlow<Unit>(extraBufferCapacity = 8)

    /** Products of each purchase made while the app runs; no replay. */
    val purchases: SharedFlow<List<String>> = newPurchases

    /** One Unit per purchase that got acknowledged or consumed; no replay. */
    val purchaseSuccessFlow: SharedFlow<Unit> = purchaseSuccess

    init {
        billingClient.startConnection(this)
    }

    /**
     * PURCHASED and PENDING both count as not purchased here.
     */
    fun isPurchased(state: SkuState): Boolean = state.isPurchased

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: $billingResult")
        // Only response code 0 (BillingResponseCode.OK) resets the backoff and starts the queries;
        // any other setup result is only logged.
        if (billingResult.responseCode != 0) return
        reconnectMilliseconds = RECONNECT_START_MILLISECONDS
        // Details and purchases run in one coroutine, so the purchase refresh starts only after
        // the detail query has returned.
        scope.launch {
            querySkuDetails()
            refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Retried with a doubling delay, up to 15 minutes.
        billingClient.k().postDelayed({ billingClient.startConnection(this) }, reconnectMilliseconds)
        // Example: delays go 1 s, 2 s, 4 s and so on; the tenth disconnect waits 512 s, and from
        // the eleventh on the doubled 1,024 s is capped at 900 s.
        reconnectMilliseconds = (reconnectMilliseconds * 2).coerceAtMost(RECONNECT_MAX_MILLISECONDS)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Each resume re-reads owned purchases, but only while i() is true.
        if (billingClient.i()) scope.launch { refreshPurchases() }
    }

    private suspend fun querySkuDetails() {
        val params = e_2(knownSkus.toList(), "inapp")
        val result = suspendCoroutineUninterceptedOrReturn<ProductDetailsResult> {
            BillingOperations.queryProductDetails(billingClient, params, it)
        }
        if (result.billingResult.responseCode != 0) {
            Log.w(TAG, "querySkuDetails: ${result.billingResult}")
            return
        }
        // Only details the store returned are set; a SKU it does not offer keeps null, and a
        // failed query leaves every entry as it was.
        for (details in result.productDetailsList.filterIsInstance<ProductDetails>()) {
            skuDetailsMap[details.productId]?.value = details
        }
    }

    /**
     * Reads the owned purchases again. SKUs without a purchase go back to UNPURCHASED.
     */
    suspend fun refreshPurchases() {
        val params = ProductParams.Builder().apply { productType = "inapp" }.build()
        val result = suspendCoroutineUninterceptedOrReturn<PurchasesResult> {
            BillingOperations.consumePurchase(billingClient, params, it)
        }
        if (result.billingResult.responseCode != 0) {
            Log.w(TAG, "refreshPurchases: ${result.billingResult}")
            return
        }
        val owned = result.purchasesList.filterIsInstance<Purchase>()
        val ownedSkus = owned.flatMap { it.products }.toSet()
        // Example: with map_1 owned and premium known but not owned, premium goes to UNPURCHASED
        // here, while map_1 keeps its state until processPurchases updates it.
        for ((sku, state) in skuStateMap) {
            if (sku !in ownedSkus) state.value = SkuState.UNPURCHASED
        }
        // The premium flag is cleared only when no premium SKU is owned; it is set in
        // setPurchased.
        if (premiumSkus.none { it in ownedSkus }) rememberPremium(false)
        // isNew is false, so re-read purchases update state but never emit on purchases.
        processPurchases(owned, false)
    }

    /**
     * Starts the store's purchase flow for [sku]. When the store refuses, the refusal reaches
     * [onPurchasesResponse] with no purchases.
     */
    fun launchBillingFlow(activity: Activity?, sku: String) {
        if (!billingClient.i()) {
            Log.e(TAG, "launchBillingFlow: billing client not ready")
            return
        }
        billingClient.o(Callable {
            val buyIntent = BuyIntentCallable(billingClient, 3, sku, "inapp", b_2(), Bundle()).call() as Bundle
            val responseCode = BillingLogs.responseCode(buyIntent, TAG)
            // Only a failing response code is reported, by posting a TaskRunnable with the built
            // result; code 0 posts nothing here.
            if (responseCode != 0) {
                val result = f_2.a(responseCode, BillingLogs.debugMessage(buyIntent, TAG))
                billingClient.k().post(TaskRunnable(0, billingClient, result))
            }
            null
        }, 5000L, null, billingClient.k())
    }

    override fun onPurchasesResponse(billingResult: BillingResult, list: List<Purchase>?) {
        // Any non-zero code or a null list is logged and changes no state.
        if (billingResult.responseCode != 0 || list == null) {
            Log.d(TAG, "onPurchasesResponse: $billingResult")
            return
        }
        processPurchases(list, true)
    }

    private fun processPurchases(purchases: List<Purchase>, isNew: Boolean) {
        for (purchase in purchases) {
            // Example: a purchase of map_1 and an unknown product is handled for map_1 alone; a
            // purchase of no known SKU is skipped.
            val skus = purchase.products.filter { it in knownSkus }
            if (skus.isEmpty()) continue
            // purchaseState 1 is Purchase.PurchaseState.PURCHASED; any other state marks the SKUs
            // PENDING and nothing is emitted, acknowledged or consumed.
            if (purchase.purchaseState != 1) {
                skus.forEach { skuStateMap[it]!!.value = SkuState.PENDING }
                continue
            }
            // New purchases are announced before consume or acknowledge completes, so subscribers
            // see them even if that step later returns an error.
            if (isNew) newPurchases.tryEmit(skus)
            // One map SKU is enough for the whole purchase to be consumed, even when it also holds
            // other known SKUs.
            if (skus.any { it in mapSkus }) {
                consume(purchase, skus)
            } else if (purchase.isAcknowledged) {
                setPurchased(skus)
            } else {
                // Marked PURCHASED first; only an acknowledge with code 0 raises it to
                // PURCHASED_AND_ACKNOWLEDGED, so isPurchased stays false until then.
                skus.forEach { skuStateMap[it]!!.value = SkuState.PURCHASED }
                acknowledge(purchase, skus)
            }
        }
    }

    /**
     * Marks the SKUs owned and sets the premium flag when one of them is premium; this path never
     * clears the flag.
     */
    private fun setPurchased(skus: List<String>) {
        skus.forEach { skuStateMap[it]!!.value = SkuState.PURCHASED_AND_ACKNOWLEDGED }
        if (skus.any { it in premiumSkus }) rememberPremium(true)
    }

    private fun acknowledge(purchase: Purchase, skus: List<String>) {
        // On a failed acknowledge the SKUs stay PURCHASED and nothing is emitted on
        // purchaseSuccessFlow.
        val params = PurchaseHistoryParams().apply { type = purchase.purchaseToken }
        val handler = BillingResultHandler { result ->
            if (result.responseCode == 0) {
                setPurchased(skus)
                purchaseSuccess.tryEmit(Unit)
            } else {
                Log.e(TAG, "acknowledge: $result")
            }
        }
        billingClient.o(ConsumeCallable(billingClient, params, handler), 30000L,
            TaskDispatchRunnable(billingClient, handler), billingClient.k())
    }

    private fun consume(purchase: Purchase, skus: List<String>) {
        // On a failed consume the SKUs keep their previous state and nothing is emitted.
        val params = ConsumeParams().apply { purchaseToken = purchase.purchaseToken }
        val handler = ConsumeResponseHandler { result, _ ->
            if (result.responseCode == 0) {
                // Consumed: granted once, and the SKU can be bought again.
                skus.forEach { skuStateMap[it]!!.value = SkuState.UNPURCHASED }
                purchaseSuccess.tryEmit(Unit)
            } else {
                Log.e(TAG, "consume: $result")
            }
        }
        billingClient.o(ConsumePurchaseCallable(billingClient, params, handler), 30000L,
            LifecycleDispatchRunnable(billingClient, params, handler), billingClient.k())
    }

    private fun rememberPremium(premium: Boolean) {
        // Mode 0 is Context.MODE_PRIVATE; apply() commits to memory at once and writes to disk in
        // the background.
        application.getSharedPreferences("AppBillingHelper", 0).edit()
            .putBoolean("PREF_IS_PREMIUM_ACCOUNT", premium).apply()
    }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val RECONNECT_START_MILLISECONDS = 1000L
        private const val RECONNECT_MAX_MILLISECONDS = 15 * 60 * 1000L

        @Volatile
        var instance: BillingDataSource? = null
    }
}
