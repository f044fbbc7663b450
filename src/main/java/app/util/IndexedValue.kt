package app.util

/**
 * Represents a value with the index of it in the original collection.
 * @property index the index of this value in the original collection.
 * @property value the value.
 */
public class IndexedValue<out T>(public val index: Int, public val value: T) {
    public override fun toString(): String = "IndexedValue(index=$index, value=$value)"

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndexedValue<*>) return false

        if (index != other.index) return false
        if (value != other.value) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = index
        // A null value hashes as 0, so instances with equal index and null value are equal and
        // share a hash.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }
}
