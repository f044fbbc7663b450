/*
 * Koin module of four singletons, each built once by the definition object named here; the
 * Interceptor is registered under the qualifier loggingInterceptor, so it must be requested by
 * that name.
 */
package di

import app.di2.LoggingInterceptorDefinition
import app.di2.HttpClientDefinition
import app.di2.RetrofitBuilderDefinition
import app.di2.RetrofitServiceDefinition
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object CoreModuleHolder {
    val coreModule: Module = module {
        single<Interceptor>(named("loggingInterceptor"), definition = LoggingInterceptorDefinition)
        single(definition = HttpClientDefinition)
        single(definition = RetrofitBuilderDefinition)
        single(definition = RetrofitServiceDefinition)
    }
}
