package app.settings

import app.map.repo.StartupStore
import base.BaseViewModel

/**
 * View model of the settings screen, over the app's start-up store.
 */
class SettingsViewModel(private val startupStore: StartupStore) : BaseViewModel()
