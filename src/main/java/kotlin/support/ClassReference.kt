package kotlin.support

/**
 * Wraps a Java class for which Kotlin reflection is not available.
 *
 * @param jClass Java class.
 */
class ClassReference(private val jClass: Class<*>) : JavaClassProvider {
    override val javaClass: Class<*>
        get() = jClass

    /**
     * Equal only when both wrap the same Java class.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    /**
     * Uses jClass's hash so equal references hash alike.
     */
    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
