package app.di2

import web.WebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListViewModelDefinition : (Scope, ParametersHolder) -> WebViewViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): WebViewViewModel {
        // The caller supplies the file name as a String parameter; the other two arguments come
        // from the scope.
        val fileName = p2.get<String>()
        return WebViewViewModel(
            fileName,
            p1.get(),
            p1.get()
        )
    }

}
