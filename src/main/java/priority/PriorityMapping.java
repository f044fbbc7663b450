package priority;

import android.util.SparseArray;

import java.util.HashMap;

import transport.Priority;

/**
 * This class maps objects of type Priority to values. It provide means to extract value
 * corresponding to a specific Priority, and also to extract Priority corresponding to
 * a specific value.
 */
public final class PriorityMapping {
  /**
   * Each Priority must map to a distinct value: priorities is built from these entries, so a
   * repeated value would leave only one Priority reachable through fromValue.
   */
  public static HashMap<Priority, Integer> priorityValues = new HashMap<>();
  public static SparseArray<Priority> priorities = new SparseArray<>();

  static {
    priorityValues.put(Priority.DEFAULT, 0);
    priorityValues.put(Priority.VERY_LOW, 1);
    priorityValues.put(Priority.HIGHEST, 2);
    for (Priority priority : priorityValues.keySet()) {
      // HashMap iteration order is unspecified, so keys may arrive out of order;
      // SparseArray.append still inserts correctly in that case, just more slowly.
      priorities.append(priorityValues.get(priority), priority);
    }
  }

  /**
   * Returns the value of the Priority as stored in the PriorityMapping.
   */
  public static int toValue(Priority priority) {
    Integer priorityValue = priorityValues.get(priority);
    // A Priority with no entry, including null, ends up here.
    if (priorityValue == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value "
          + priority);
    }
    return priorityValue;
  }

  /**
   * Returns the Priority represented by this value. This will never return null - if
   * the value cannot be converted then an IllegalArgumentException is thrown.
   */
  public static Priority fromValue(int value) {
    Priority priority = priorities.get(value);
    // Any value other than 0, 1 or 2 is rejected here.
    if (priority == null) {
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
    return priority;
  }
}
