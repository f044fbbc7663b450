/*
 * Koin definition that builds a new OkHttp logging interceptor on every call, with its level set
 * inside apply before it is returned.
 */
package app.di2

import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoggingInterceptorDefinition: (Scope, ParametersHolder) -> HttpLoggingInterceptor {
    override fun invoke(scope: Scope, params: ParametersHolder): HttpLoggingInterceptor {
        // BODY level logs full request and response bodies, including headers.
        return HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
    }

}
