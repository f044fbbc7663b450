/*
 * Koin definition that constructs MapDownloadServiceImpl. Its single constructor argument is
 * resolved from the scope by the parameter's type, and call parameters are ignored.
 */
package app.di2

import app.download.MapDownloadServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the download service from one scope dependency; appModule binds it as DownloadSource.
 */
object DownloadServiceDefinition: (Scope, ParametersHolder) -> MapDownloadServiceImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): MapDownloadServiceImpl {
        return MapDownloadServiceImpl(
            scope.get()
        )
    }

}
