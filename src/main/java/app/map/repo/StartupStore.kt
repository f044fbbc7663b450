package app.map.repo

/**
 * Declares persistent startup flags: first open, welcome, share and rate, each with a query and,
 * except rate, a mark call.
 */
interface StartupStore {
    val isFirstOpen: Boolean

    fun markWelcomeShown()
    fun shouldShowWelcome(): Boolean

    fun markFirstOpenDone()

    fun markAppShared()
    fun shouldShowShare(): Boolean

    fun shouldShowRate(): Boolean
}
