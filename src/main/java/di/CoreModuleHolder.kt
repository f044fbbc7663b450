package di

import app.di2.ConfigDefinition
import app.di2.HttpClientDefinition
import app.di2.RetrofitBuilderDefinition
import app.di2.RetrofitServiceDefinition
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object CoreModuleHolder {
    val coreModule: Module = module {
        single<Interceptor>(named("loggingInterceptor"), definition = ConfigDefinition)
        single(definition = HttpClientDefinition)
        single(definition = RetrofitBuilderDefinition)
        single(definition = RetrofitServiceDefinition)
    }
}
