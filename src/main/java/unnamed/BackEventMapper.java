package unnamed;

import android.window.BackEvent;

/**
 * Copies the platform's BackEvent into a BackEventData.
 */
public final class BackEventMapper {
    private BackEventMapper() {}

    public static BackEventData fromBackEvent(BackEvent event) {
        return new BackEventData(event.getTouchX(), event.getTouchY(), event.getProgress(), event.getSwipeEdge());
    }
}
