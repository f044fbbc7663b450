/*
 * Defines a single constant, VERTICAL, as the only animation style.
 */
package base

/**
 * How IntentActivity animates its screen in and out.
 */
enum class Transition {
    VERTICAL
}
