package unnamed;

import android.media.MediaPlayer;

import net.raltavel.mushaf.prayer.AdhanService;

/**
 * Starts the adhan once its player is ready, unless it was stopped meanwhile or replaced by a
 * newer one; with maxMillis above 0 the adhan is stopped after that long.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AdhanService service;
    public final MediaPlayer player;
    public final int maxMillis;

    public PreparedListener(AdhanService service, MediaPlayer player, int maxMillis) {
        this.service = service;
        this.player = player;
        this.maxMillis = maxMillis;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (service.stopped || service.mediaPlayer != player) {
            return;
        }
        service.prepared = true;
        player.start();
        if (maxMillis > 0) {
            // releasePlayer removes this callback when the adhan ends sooner.
            service.handler.postDelayed(service::stopPlayback, maxMillis);
        }
    }
}
