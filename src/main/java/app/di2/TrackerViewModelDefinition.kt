package app.di2

import app.maplist.MapListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackerViewModelDefinition: (Scope, ParametersHolder) -> MapListViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): MapListViewModel {
        // The caller must pass the map id as a String parameter; the other arguments come from the
        // scope.
        val mapId = p2.get<String>()
        return MapListViewModel(
            mapId,
            p1.get(),
            p1.get(),
            p1.get()
        )
    }

}
