package config

/**
 * App-wide start-up flags.
 */
object AppFlags {
    /** True once App.onCreate has finished its analytics set-up. */
    @JvmStatic
    var initialized = false
}
