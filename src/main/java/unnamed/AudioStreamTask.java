/*
 * Runs one operation on an AudioReadAhead stream, chosen by kind: 0 stops recording, 1 starts the
 * AudioRecord and the read loop, 2 re-enters the read loop only, and any other value releases the
 * recorder. The stop and release paths both clear the stream's isActive flag first, empty its
 * pending queue, and set the stream's task field to null while holding the stream's lock.
 */
package unnamed;

import android.os.Build;

import androidx.camera.video.internal.compat.quirk.AudioTimestampFramePositionIncorrectQuirk;

public final class AudioStreamTask implements Runnable {

    /**
     * Values above 2, and negative ones, all take the release path.
     */
    public final int kind;

    public final AudioReadAhead stream;

    public AudioStreamTask(
            AudioReadAhead stream,
            int kind) {
        this.kind = kind;
        this.stream = stream;
    }

    @Override
    public final void run() {
        var kind = this.kind;
        var stream = this.stream;
        switch (kind) {
            case 0: {
                stream.isActive.set(false);
                AudioRecordStream recorder = stream.audioRecord;
                recorder.checkNotReleased();
                // getAndSet makes a repeated stop harmless: only the call that flips started from
                // true stops the AudioRecord, while pending and task are still cleared below
                // either way.
                if (recorder.started.getAndSet(false)) {
                    recorder.record.stop();
                    // 1 is the stopped recording state
                    if (recorder.record.getRecordingState() != 1) {
                        CameraLog.warn("AudioStreamImpl",
                                "Failed to stop AudioRecord with state: " + recorder.record.getRecordingState());
                    }
                    // Replace the AudioRecord with a new one where this quirk applies
                    if (VideoQuirks.quirks.get(AudioTimestampFramePositionIncorrectQuirk.class) != null) {
                        recorder.record.release();
                        // The old record is released before the replacement is built from the
                        // stored bufferSize and settings, so the next start works on a fresh
                        // instance.
                        recorder.record = AudioRecordStream.createAudioRecord(recorder.bufferSize, recorder.settings, null);
                    }
                }
                stream.pending.clear();
                synchronized (stream.lock) {
                    stream.task = null;
                }
                break;
            }

            case 1: {
                try {
                    stream.audioRecord.startRecording();
                    // compareAndSet starts the loop only when the stream was inactive, so two
                    // starts in a row launch one loop.
                    if (stream.isActive.compareAndSet(false, true)) {
                        stream.startRecordingLoop();
                    }
                } catch (RecordingException exception) {
                    // run cannot declare checked exceptions, so the failure is handed to
                    // ThrowUtils.throwRuntime.
                    ThrowUtils.throwRuntime(exception);
                }
                break;
            }

            case 2: {
                stream.startRecordingLoop();
                break;
            }

            default: {
                stream.isActive.set(false);
                AudioRecordStream recorder = stream.audioRecord;
                // The released flag makes release idempotent; a second release skips this block
                // but still clears isActive, pending and task.
                if (!recorder.released.getAndSet(true)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        var callback = recorder.recordingCallback;
                        if (callback != null) {
                            AudioRecordCompat.unregisterRecordingCallback(recorder.record, callback);
                        }
                    }
                    recorder.record.release();
                }
                stream.pending.clear();
                synchronized (stream.lock) {
                    stream.task = null;
                }
                break;
            }

        }
    }
}
