/*
 * Bridges paywall entry points. parse turns the Parcelable extra into Koin parameters holding a
 * PurchaseRepository, substituting an empty offer when the cast fails. launch shows a three-button
 * dialog: the rewarded choice calls the given lambda, the premium choice builds a one-plan offer
 * and starts SubscriptionPurchaseActivity with it under "key_config" and the advantage id under
 * "key_advantage", and cancel only closes the dialog.
 */
package config

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import maps.minecraft.pe.free.R
import mini.moon.iapv4.ui.subscription.SubscriptionPurchaseActivity
import model.PurchasePlan
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import repository.PurchaseRepository

/**
 * What a paywall is opened for: the advanced feature it unlocks.
 */
data class PurchaseArgs(val advantageId: String)

/**
 * Reads the paywall's "key_config" extra into the parameters of its view model, and opens the
 * choice between unlocking a feature with a rewarded ad and buying premium on the paywall.
 */
object PurchaseConfigParser {
    /** A missing or foreign extra gives an offer without plans. */
    fun parse(config: Parcelable?): ParametersHolder =
        parametersOf(config as? PurchaseRepository ?: PurchaseRepository(emptyList(), null))

    /**
     * [onReward] runs when the user picks the rewarded ad; premium opens the paywall, which unlocks
     * the advantage once its purchase completes.
     */
    fun launch(
        context: Context,
        fragmentManager: FragmentManager,
        owner: LifecycleOwner,
        args: PurchaseArgs,
        onReward: () -> Unit,
    ) {
        // The dialog is built and shown in one chain; the negative button's null listener means
        // cancel only dismisses.
        AlertDialog.Builder(context)
            .setTitle(R.string.advantage_title)
            .setMessage(R.string.advantage_message)
            .setPositiveButton(R.string.advantage_watch_ad) { _, _ -> onReward() }
            .setNeutralButton(R.string.advantage_premium) { _, _ ->
                val offer = PurchaseRepository(
                    listOf(PurchasePlan("premium", context.getString(R.string.advantage_premium), context.getString(R.string.advantage_premium_plan), true)),
                    null
                )
                // The offer goes in as a Parcelable extra, the same type parse later casts back to
                // PurchaseRepository.
                context.startActivity(Intent(context, SubscriptionPurchaseActivity::class.java)
                    .putExtra("key_config", offer).putExtra("key_advantage", args.advantageId))
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
