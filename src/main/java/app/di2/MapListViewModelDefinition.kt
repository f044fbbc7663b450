/*
 * Builds MapListViewModel for Koin from a caller-supplied map type and three dependencies resolved
 * from the scope by their parameter types.
 */
package app.di2

import app.maplist.MapListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MapListViewModelDefinition: (Scope, ParametersHolder) -> MapListViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): MapListViewModel {
        // The caller must pass the map type as a String parameter; the other arguments come from the
        // scope.
        val mapType = params.get<String>()
        return MapListViewModel(
            mapType,
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
