/*
 * Provides the utility screen's premium flag, merged from the billing flow and a
 * shared-preferences flag, and whether the remove-ads offer should appear.
 */
package utility

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import base.BaseViewModel
import app.map.repo.RemoteConfigValues
import billing.BillingRepository
import billing.flow.PurchasedFlow
import maps.minecraft.pe.free.App

class UtilityViewModel(
    billingRepository: BillingRepository,
    remoteConfigRepo: RemoteConfigValues
) : BaseViewModel() {

    /**
     * Fails at construction if the billing data source has no flow under the premium key.
     */
    private val premiumState =
        PurchasedFlow(billingRepository.billingDataSource.flows["premium"]!!).asLiveData()

    val isPremiumLive : MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val storedPremium: Boolean = App.instance!!
            .getSharedPreferences("AppBillingHelper", 0)
            .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)
        val isPremiumStored = MutableLiveData(storedPremium)
        fun refreshPremium() {
            // Either a true purchase state or the stored preference flag marks the user premium;
            // the preference is read again on every refresh.
            val isPremium = premiumState.value == true || App.instance!!
                .getSharedPreferences("AppBillingHelper", 0)
                .getBoolean("PREF_IS_PREMIUM_ACCOUNT", false)
            value = isPremium
        }
        addSource(premiumState) { refreshPremium() }
        addSource(isPremiumStored) { refreshPremium() }
    }

    val remoteAdsConfig : MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            val skuDetails = billingRepository.getSkuDetails("premium").asLiveData()
            addSource(skuDetails) {
                // Remove ads is offered only when the SKU source reports true and remote config
                // has not disabled in-app purchases.
                value = it && !remoteConfigRepo.isIapDisabled
            }
        }
}
