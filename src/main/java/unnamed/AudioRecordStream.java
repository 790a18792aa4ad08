package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An AudioRecord made from settings, with its started and released state. record is replaced when
 * a device quirk asks for a fresh one after each stop; recordingCallback is the callback
 * registered on it, if any.
 */
public final class AudioRecordStream {
    public final AudioSettings settings;
    public final int bufferSize;
    public AudioRecord record;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean released = new AtomicBoolean(false);
    public AudioManager.AudioRecordingCallback recordingCallback;

    public AudioRecordStream(AudioSettings settings, Context context) {
        this.settings = settings;
        this.bufferSize = AudioRecord.getMinBufferSize(settings.sampleRate, channelMask(settings.channelCount), settings.audioFormat) * 2;
        this.record = createAudioRecord(bufferSize, settings, context);
    }

    private static int channelMask(int channelCount) {
        return channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    /** A new AudioRecord for settings; context, when given, is the one it records for (API 31+). */
    public static AudioRecord createAudioRecord(int bufferSize, AudioSettings settings, Context context) {
        AudioRecord.Builder builder = new AudioRecord.Builder()
                .setAudioSource(settings.audioSource)
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(settings.sampleRate)
                        .setChannelMask(channelMask(settings.channelCount))
                        .setEncoding(settings.audioFormat)
                        .build())
                .setBufferSizeInBytes(bufferSize);
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setContext(context);
        }
        return builder.build();
    }

    public void checkNotReleased() {
        if (released.get()) {
            throw new IllegalStateException("AudioStream has been released.");
        }
    }

    /** Starts recording unless it is already started; fails when the record does not start. */
    public void startRecording() throws RecordingException {
        checkNotReleased();
        if (started.getAndSet(true)) {
            return;
        }
        record.startRecording();
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            started.set(false);
            throw new RecordingException("Unable to start AudioRecord with state: " + record.getRecordingState());
        }
    }
}
