/*
 * Koin module that declares the two screen view models. Each is built through its constructor,
 * with the parameters resolved from Koin.
 */
package ui

import app.maplist.RewardViewModel
import download.DownloadEventViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

object UiModuleHolder {
    val uiModule: Module = module {
        viewModelOf(::RewardViewModel)
        viewModelOf(::DownloadEventViewModel)
    }
}
