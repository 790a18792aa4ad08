package unnamed;

import android.media.AudioManager;

import net.raltavel.mushaf.prayer.AdhanService;

/**
 * Ends the adhan when another sound (a call, another player) takes the audio focus; ducking
 * requests and focus gains leave it playing.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AdhanService service;

    public AudioFocusListener(AdhanService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Cut short by something else: a reminder is left, unless the user had stopped it.
            service.finishWithNotification();
        }
    }
}
