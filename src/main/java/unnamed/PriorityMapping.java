/*
 * Two-way lookup between EventPriority constants and stored ints, built once in the static
 * initialiser: DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

/** Utility class that maps {@link EventPriority} values to integer values. */
public abstract class PriorityMapping {
  public static final SparseArray<EventPriority> valueByPriority;
  public static final HashMap<EventPriority, Integer> priorityToValue;

  static {
    valueByPriority = new SparseArray<>();
    priorityToValue = new HashMap<>();

    priorityToValue.put(EventPriority.DEFAULT, 0);
    priorityToValue.put(EventPriority.VERY_LOW, 1);
    priorityToValue.put(EventPriority.HIGHEST, 2);

    // The reverse table is filled from the forward map, so both always hold the same three pairs.
    for (EventPriority priority : priorityToValue.keySet()) {
      valueByPriority.append(priorityToValue.get(priority), priority);
    }
  }

  public static int toValue(EventPriority priority) {
    Integer value = priorityToValue.get(priority);
    if (value != null) {
      return value;
    }
    // Any priority missing from the map, null included, is handed to throwIllegalState.
    ThrowUtils.throwIllegalState("PriorityMapping is missing known Priority value ", priority);
    return 0;
  }

  public static EventPriority fromValue(int value) {
    // For example, fromValue(2) gives HIGHEST; a value such as 3 has no entry and goes to
    // throwIllegalArgument.
    EventPriority priority = valueByPriority.get(value);
    if (priority != null) {
      return priority;
    }
    ThrowUtils.throwIllegalArgument(Strings.concat(value, "Unknown Priority for value "));
    return null;
  }
}
