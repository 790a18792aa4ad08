package unnamed;

import android.media.MediaPlayer;

import net.raltavel.mushaf.prayer.AdhanService;

/**
 * The adhan played to its end: it stops normally, leaving the adhan notification without its
 * stop button.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AdhanService service;

    public CompletionListener(AdhanService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        service.finished = true;
        service.stopPlayback();
    }
}
