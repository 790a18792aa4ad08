package unnamed;

import android.window.BackEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The arguments a back event sends to Dart: touchOffset [x, y] (null when either is not a
 * number), progress and swipeEdge.
 */
public final class BackEventArgs {
    private BackEventArgs() {}

    public static Map<String, Object> toMap(BackEvent event) {
        Map<String, Object> args = new HashMap<>(3);
        float x = event.getTouchX();
        float y = event.getTouchY();
        args.put("touchOffset", Float.isNaN(x) || Float.isNaN(y) ? null : Arrays.asList(x, y));
        args.put("progress", event.getProgress());
        args.put("swipeEdge", event.getSwipeEdge());
        return args;
    }
}
