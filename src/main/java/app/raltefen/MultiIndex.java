/*
 * Maps each key to a list of values in a HashMap.
 */
package app.raltefen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MultiIndex<K, V> {
    public final Map<K, List<V>> map = new HashMap<>();
}
