/*
 * Fixes a two-way mapping between three Priority constants and the ints 0, 1 and 2, built once in
 * the static initializer. The HashMap is filled by hand and the SparseArray is derived from it, so
 * the two directions cannot disagree.
 */
package app.priority;

import transport.Priority;

import android.util.SparseArray;

import com.google.android.gms.internal.play_billing.b_2;

import java.util.HashMap;
import java.util.Set;

public abstract
class PriorityMapping {
    public static final HashMap valueByPriority = new HashMap();
    public static final SparseArray priorityByValue = new SparseArray();

    static {
        valueByPriority.put(Priority.DEFAULT, Integer.valueOf(0));
        valueByPriority.put(Priority.VERY_LOW, Integer.valueOf(1));
        valueByPriority.put(Priority.HIGHEST, Integer.valueOf(2));
        for (Priority priority : (Set<Priority>) PriorityMapping.valueByPriority.keySet()) {
            // append still places keys correctly when they arrive out of order, which matters
            // because HashMap iteration order is unspecified.
            PriorityMapping.priorityByValue.append(((Integer) PriorityMapping.valueByPriority.get(priority)).intValue(), priority);
        }
    }

    public static int priorityToValue(Priority priority) {
        Integer num = (Integer) valueByPriority.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // Reached for any Priority other than DEFAULT, VERY_LOW and HIGHEST, and for null.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority valueToPriority(int i) {
        Priority priority = (Priority) priorityByValue.get(i);
        if (priority != null) {
            return priority;
        }
        // For example, 1 yields VERY_LOW, while 3 or -1 reaches this throw.
        throw new IllegalArgumentException(b_2.c(i, "Unknown Priority for value "));
    }
}
