package app.di2

import app.mapdetail.MapDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MapViewModelDefinition: (Scope, ParametersHolder) -> MapDetailViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): MapDetailViewModel {
        // Only the map id comes from the call parameters; each of the ten remaining arguments is
        // resolved from the scope by its type.
        val mapId = p2.get<String>()
        return MapDetailViewModel(
            mapId,
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }

}
