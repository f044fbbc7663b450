/*
 * Builds a new ConfigRouter on each call and serves as a lazy initializer.
 */
package nativeads.recommendation

import remoteconfig.ConfigRouter

internal object PrefsFactory : () -> ConfigRouter {
    override fun invoke(): ConfigRouter {
        return ConfigRouter()
    }
}
