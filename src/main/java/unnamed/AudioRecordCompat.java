/*
 * Wraps AudioRecord.unregisterAudioRecordingCallback, which exists only from API 29, so callers
 * must check the SDK level first.
 */
package unnamed;

import android.media.AudioManager;
import android.media.AudioRecord;

/**
 * AudioRecord calls of newer API levels.
 */
public final class AudioRecordCompat {
    private AudioRecordCompat() {}

    /** API 29+. */
    public static void unregisterRecordingCallback(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
