package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A back stack of entries. A back gesture makes the top entry the pending transition; completing
 * it pops that entry, cancelling it leaves the stack as it was. A plain back pops the top entry.
 */
public final class FragmentStack {
    public final ArrayList<Object> backStack = new ArrayList<>();
    public final List<EffectsController> controllers = new ArrayList<>();
    public final List<Object> changeListeners = new ArrayList<>();
    public Object pendingTransition;

    public static boolean isLoggable(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public void startTransition() {
        pendingTransition = backStack.isEmpty() ? null : backStack.get(backStack.size() - 1);
    }

    public void commitTransition() {
        if (pendingTransition != null) {
            backStack.remove(pendingTransition);
            pendingTransition = null;
        } else if (!backStack.isEmpty()) {
            backStack.remove(backStack.size() - 1);
        }
    }

    /** The controllers whose containers the entries from start to end (exclusive) change. */
    public HashSet<EffectsController> collectControllers(ArrayList entries, int start, int end) {
        HashSet<EffectsController> set = new HashSet<>();
        for (int i = start; i < end; i++) {
            for (EffectsController controller : controllers) {
                if (controller.entries.contains(entries.get(i))) {
                    set.add(controller);
                }
            }
        }
        return set;
    }
}
