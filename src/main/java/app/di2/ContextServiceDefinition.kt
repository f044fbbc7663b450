package app.di2

import app.download.MapDownloadServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the download service from one scope dependency; appModule binds it as DownloadSource.
 */
object ContextServiceDefinition: (Scope, ParametersHolder) -> MapDownloadServiceImpl {
    override fun invoke(p1: Scope, p2: ParametersHolder): MapDownloadServiceImpl {
        return MapDownloadServiceImpl(
            p1.get()
        )
    }

}
