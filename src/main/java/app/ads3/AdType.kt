package app.ads3

/**
 * Not a data class, so two instances are equal only if identical.
 */
class AdType(private val type: String) {
    companion object {
        val DEFAULT = AdType("DEFAULT")
    }
}
