package app.splash

/**
 * A screen change asked for by the splash: the action's id and the update it belongs to.
 */
class SplashEvent(val id: Int, private val version: Int) {

    /** True when this event is newer than the [version] an observer has already seen. */
    fun needUpdateBy(version: Int) = this.version > version
}
