package app.main

import base.BaseViewModel

/**
 * View model of the main screen host.
 */
class MainViewModel : BaseViewModel()
