/*
 * Peeks at the head string of the store's queue without removing it, and splits it on '!' into a
 * PendingItem.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class PendingItemParser {
    public static WeakReference instanceRef;
    public Processor store;

    public final synchronized PendingItem takeNextPair() {
        String head;
        Processor processor = this.store;
        // The peek runs while holding the queue's own monitor.
        synchronized ((ArrayDeque) processor.queue) {
            head = (String) ((ArrayDeque) processor.queue).peek();
        }
        Pattern pattern = PendingItem.FORMAT;
        // A null or empty head gives null.
        if (!TextUtils.isEmpty(head)) {
            // Limit -1 keeps trailing empty parts, so "a!" gives two parts and parses, while
            // "a!b!c" gives three and returns null.
            String[] split = head.split("!", -1);
            if (split.length == 2) {
                return new PendingItem(split[0], split[1]);
            }
        }
        return null;
    }
}
