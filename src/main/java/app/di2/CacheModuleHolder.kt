package app.di2

import home.HomeViewModel
import app.main.MainViewModel
import app.splash.SplashViewModel
import utility.UtilityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val cacheModule = module {
    viewModelOf(::SplashViewModel)
    viewModelOf(::HomeViewModel)
    viewModelOf(::MainViewModel)
    // These definitions read call parameters, so callers must pass parametersOf values when
    // requesting these view models.
    viewModel(definition = TrackerViewModelDefinition)
    viewModel(definition = MapViewModelDefinition)
    viewModel(definition = ListViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = CategoryViewModelDefinition)
    viewModel(definition = SearchViewModelDefinition)
    viewModelOf(::UtilityViewModel)
}
