package app.di2

import app.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition: (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsViewModel {
        // Takes no call parameters; its single dependency is resolved from the scope.
        return SettingsViewModel(
            p1.get()
        )
    }

}
