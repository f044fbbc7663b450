package billing.di

import billing.ui.BillingViewModel
import mini.moon.iapv4.BillingDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import purchase.PurchaseViewModel
import repository.PurchaseRepository
import store.StoreViewModel

/**
 * Each ViewModel gets BillingDataSource from the container, while the caller supplies the
 * parameters.
 */
object BillingModuleHolder {
    val billingModule = module {
        // The caller must pass productId as a parameter when resolving this.
        viewModel { (productId: String) ->
            PurchaseViewModel(
                productId,
                get<BillingDataSource>(),
            )
        }
        viewModel { BillingViewModel(get<BillingDataSource>()) }
        // The repository comes from the caller, not from the container.
        viewModel { (repository: PurchaseRepository) -> StoreViewModel(repository) }
    }
}
