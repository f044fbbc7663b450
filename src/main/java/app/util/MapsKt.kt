package app.util

/**
 * Returns new [HashMap] populated with the provided [pairs].
 */
public inline fun <K, V> mapOf(vararg pairs: Pair<K, V>): HashMap<K, V> {
    val map = HashMap<K, V>((pairs.size / 0.75F + 1.0F).toInt())
    // With duplicate keys, the later pair overwrites the value of the earlier one.
    for (pair in pairs) {
        map[pair.first] = pair.second
    }
    return map
}
