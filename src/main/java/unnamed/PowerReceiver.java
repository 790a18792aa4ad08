package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import net.raltavel.mushaf.prayer.AdhanService;

/**
 * A receiver picked by kind.
 * Kind 0: the screen turned off or on while the adhan plays (owner an AdhanService): the user
 * pressed the power button to silence it, so it stops as a user stop.
 */
public final class PowerReceiver extends BroadcastReceiver {
    /** The screen lighting within this long of the start is the adhan's own notification. */
    private static final long START_GRACE_MS = 2000L;

    public final Object owner;
    public final int kind;

    public PowerReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                AdhanService service = (AdhanService) owner;
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action) && !service.screenOn
                        && SystemClock.elapsedRealtime() - service.startTime < START_GRACE_MS) {
                    service.screenOn = true;
                    return;
                }
                if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
                    service.stopRequested = true;
                    service.stopPlayback();
                }
                return;
            }
            default:
                throw new IllegalStateException("No receiver of kind " + kind);
        }
    }
}
