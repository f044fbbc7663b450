/*
 * Declares the billing Koin module: the data source and repository come from the App's billing
 * object, and three view models receive them through injection.
 */
package billing.di

import billing.BillingRepository
import billing.ui.BillingViewModel
import maps.minecraft.pe.free.App
import mini.moon.iapv4.BillingDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import purchase.PurchaseViewModel
import repository.PurchaseRepository
import store.StoreViewModel

object BillingModuleHolder {
    val billingModule = module {
        // Built once by the App, before Koin starts.
        single<BillingDataSource> { (androidApplication() as App).billing.dataSource }
        // androidApplication() must be the App class, or the cast throws when either singleton is
        // first resolved.
        single<BillingRepository> { (androidApplication() as App).billing.repository }
        // productId must be supplied as a parameter when this view model is resolved.
        viewModel { (productId: String) ->
            PurchaseViewModel(
                productId,
                get<BillingDataSource>(),
            )
        }
        viewModel { BillingViewModel(get<BillingDataSource>()) }
        // The repository is supplied by the caller as a parameter, not looked up in Koin.
        viewModel { (repository: PurchaseRepository) -> StoreViewModel(repository) }
    }
}
