package app.di2

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class RequestCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Example: 60 minutes renders as "max-age=3600".
        val cacheControl = CacheControl.Builder()
            .maxAge(60, TimeUnit.MINUTES)
            .build()
        val newRequest = chain.request().newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Cache-Control")
            .apply {
                with(cacheControl.toString()) {
                    // With maxAge set the string is never empty, so the header is always added.
                    if (this.isEmpty()) removeHeader("Cache-Control") else header("Cache-Control", this)
                }
            }
            .build()
        val response = chain.proceed(newRequest)
        return response
    }
}
