/*
 * Builds the launcher view model for Koin. It pairs the map passed by the caller with one
 * dependency resolved from the scope by its parameter type.
 */
package app.di2

import app.model.MapModel
import ui.launcher.MinecraftLauncherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MinecraftLauncherViewModelDefinition : (Scope, ParametersHolder) -> MinecraftLauncherViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MinecraftLauncherViewModel {
        // The caller must pass a MapModel parameter; a missing or differently typed parameter
        // makes this get fail.
        val mapModel = params.get<MapModel>()
        return MinecraftLauncherViewModel(
            mapModel,
            scope.get()
        )
    }

}
