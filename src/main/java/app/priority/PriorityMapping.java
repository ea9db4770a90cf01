/*
 * Fills two tables once in the static initializer, pairing three Priority constants with the codes
 * 0, 1 and 2, and converts in either direction, throwing when a lookup has no entry.
 */
package app.priority;

import app.util.UrlUtils;

import android.util.SparseArray;

import java.util.HashMap;

import transport.Priority;

// Maps Priority values to stable integer codes and back
public final class PriorityMapping {
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // The reverse table is built from the forward one, so adding a pair to the forward map is
        // enough to keep both tables in step.
        for (Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static Priority priorityFromValue(int value) {
        final Priority priority = priorityByValue.get(value);
        // Codes outside 0 to 2, for example 3, raise IllegalArgumentException.
        if (priority == null) {
            throw new IllegalArgumentException(UrlUtils.concatInt("Unknown Priority for value ", value));
        }
        return priority;
    }

    public static int valueOfPriority(Priority priority) {
        final Integer value = valueByPriority.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }
}
