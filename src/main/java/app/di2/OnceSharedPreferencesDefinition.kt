/*
 * Builds OnceSharedPreferences for Koin from the Android Context registered in the scope. A failed
 * Context lookup is turned into Koin's missing-context error.
 */
package app.di2

import android.content.Context
import app.prefs.OnceSharedPreferences
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnceSharedPreferencesDefinition : (Scope, ParametersHolder) -> OnceSharedPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): OnceSharedPreferences {
        // Only the Context lookup is inside the try, so exceptions thrown by the
        // OnceSharedPreferences constructor itself pass through unchanged.
        return OnceSharedPreferences(
            try {
                scope.get<Context>()
            } catch (e: Exception) {
                // Any failure to resolve a Context is rethrown as Koin's missing-context error, so
                // startup without androidContext() fails with a clear message.
                throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }
        )
    }

}
