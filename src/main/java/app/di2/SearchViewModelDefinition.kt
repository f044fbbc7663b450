package app.di2

import app.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchViewModel {
        // The caller supplies the map type as a String parameter; one dependency comes from the
        // scope.
        val mapType = p2.get<String>()
        return SearchViewModel(
            mapType,
            p1.get()
        )
    }

}
