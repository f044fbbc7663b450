package app.di2

import app.model.MapModel
import ui.launcher.MinecraftLauncherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CategoryViewModelDefinition : (Scope, ParametersHolder) -> MinecraftLauncherViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): MinecraftLauncherViewModel {
        // The caller must pass a MapModel parameter; a missing or differently typed parameter
        // makes this get fail.
        val mapModel = p2.get<MapModel>()
        return MinecraftLauncherViewModel(
            mapModel,
            p1.get()
        )
    }

}
