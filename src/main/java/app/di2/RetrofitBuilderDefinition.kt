/*
 * Supplies a Retrofit.Builder with a Gson converter and the OkHttpClient from the same Koin scope,
 * leaving the base URL unset so each service definition adds its own before build().
 */
package app.di2

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Objects

object RetrofitBuilderDefinition : (Scope, ParametersHolder) -> Retrofit.Builder {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit.Builder {
        val client: OkHttpClient = scope.get()
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(Objects.requireNonNull(client, "client == null"))
    }

}
