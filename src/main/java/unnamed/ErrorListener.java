package unnamed;

import android.media.MediaPlayer;

import net.raltavel.mushaf.prayer.AdhanService;

/**
 * The player failed: a reminder notification takes the adhan's place.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final AdhanService service;

    public ErrorListener(AdhanService service) {
        this.service = service;
    }

    /** True: the error is handled, so the player does not also report completion. */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        service.finishWithNotification();
        return true;
    }
}
