/*
 * Builds the Koin-provided OkHttpClient with ten-second timeouts, a 10 MB disk cache in the app
 * cache directory, and header-rewriting interceptors that let the cache keep and reuse responses.
 */
package app.di2

import maps.minecraft.pe.free.App
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import java.io.File
import java.util.concurrent.TimeUnit

object HttpClientDefinition: (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {


        val loggingInterceptor = scope.get<Interceptor>(named("loggingInterceptor"))

        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)


        val cacheSize: Long = 10 * 1024 * 1024 // 10 MB
        val httpCacheDirectory = File(App.instance!!.cacheDir, "MapsApiCache")
        val cache = Cache(httpCacheDirectory, cacheSize)
        builder.cache(cache)

        // The request interceptor runs before the cache, while the response one is a network
        // interceptor, so its header reaches the cache with each fresh response.
        builder.interceptors().add(RequestCacheInterceptor())
        builder.networkInterceptors().add(ResponseCacheInterceptor())

        return builder.build()
    }

}
