/*
 * Builds WebViewViewModel for Koin from a file name passed by the caller and two dependencies
 * resolved from the scope by their parameter types. A call without a String parameter fails.
 */
package app.di2

import web.WebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebViewViewModelDefinition : (Scope, ParametersHolder) -> WebViewViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): WebViewViewModel {
        // The caller supplies the file name as a String parameter; the other two arguments come
        // from the scope.
        val fileName = params.get<String>()
        return WebViewViewModel(
            fileName,
            scope.get(),
            scope.get()
        )
    }

}
