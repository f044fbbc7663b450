/*
 * Builds MapDetailViewModel for Koin, taking one value from the caller's parameters and the rest
 * from the scope.
 */
package app.di2

import app.mapdetail.MapDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MapDetailViewModelDefinition: (Scope, ParametersHolder) -> MapDetailViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MapDetailViewModel {
        // Only the map id comes from the call parameters; each of the ten remaining arguments is
        // resolved from the scope by its type.
        val mapId = params.get<String>()
        // Each scope.get() infers its type from the matching constructor parameter. An
        // unregistered type therefore fails when this definition runs.
        return MapDetailViewModel(
            mapId,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
