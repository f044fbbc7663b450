/*
 * Creates a SearchViewModel from the String map type passed as a Koin parameter and one dependency
 * resolved from the scope.
 */
package app.di2

import app.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchViewModel {
        val mapType = params.get<String>()
        return SearchViewModel(
            mapType,
            scope.get()
        )
    }

}
