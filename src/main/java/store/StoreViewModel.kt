/*
 * Keeps the paywall offer and the chosen plan. selectedPlan stays null until code sets it, and
 * until then a subscribe tap buys nothing.
 */
package store

import androidx.lifecycle.ViewModel
import model.PurchasePlan
import repository.PurchaseRepository

/**
 * The paywall's state: the offer it shows and the plan the subscribe button buys.
 */
class StoreViewModel(repository: PurchaseRepository) : ViewModel() {
    val config: PurchaseRepository = repository

    var selectedPlan: PurchasePlan? = null
}
