/*
 * Creates a SettingsViewModel whose single constructor argument is resolved from the Koin scope by
 * its type.
 */
package app.di2

import app.settings.SettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition: (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SettingsViewModel {
        return SettingsViewModel(
            scope.get()
        )
    }

}
