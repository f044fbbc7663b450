package app.di2

import app.download.UpdateApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object RetrofitServiceDefinition : (Scope, ParametersHolder) -> UpdateApi {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateApi {
        // The base URL must end in '/' or Retrofit's build() rejects it. The system property
        // maps.update.url overrides it.
        return scope.get<Retrofit.Builder>()
            .baseUrl(System.getProperty("maps.update.url", "https://service.example/data/"))
            .build()
            .create(UpdateApi::class.java)
    }

}
