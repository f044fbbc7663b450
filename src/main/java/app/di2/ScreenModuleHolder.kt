/*
 * Declares the Koin module of screen view models. For those registered with viewModelOf, every
 * constructor argument is resolved from the scope. The others go through definition objects, which
 * may also read call parameters.
 */
package app.di2

import home.HomeViewModel
import app.main.MainViewModel
import app.splash.SplashViewModel
import utility.UtilityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val screenModule = module {
    viewModelOf(::SplashViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::MainViewModel)
    // These definitions read call parameters, so callers must pass parametersOf values when
    // requesting these view models.
    viewModel(definition = MapListViewModelDefinition)
    viewModel(definition = MapDetailViewModelDefinition)
    viewModel(definition = WebViewViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = MinecraftLauncherViewModelDefinition)
    viewModel(definition = SearchViewModelDefinition)
    viewModelOf(::UtilityViewModel)
}
