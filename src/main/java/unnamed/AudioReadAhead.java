package unnamed;

import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Audio read ahead from an AudioRecordStream into pending, one packet per loop step, while the
 * stream is active. Each step runs on executor and schedules the next; task is the step scheduled
 * last, dropped under lock when the stream stops.
 */
public final class AudioReadAhead {
    public final AudioRecordStream audioRecord;
    public final Executor executor;
    public final AtomicBoolean isActive = new AtomicBoolean(false);
    public final Queue<byte[]> pending = new ConcurrentLinkedQueue<>();
    public final Object lock = new Object();
    public Runnable task;

    public AudioReadAhead(AudioRecordStream audioRecord, Executor executor) {
        this.audioRecord = audioRecord;
        this.executor = executor;
    }

    /** Reads one packet into pending and schedules the next step; does nothing once inactive. */
    public void startRecordingLoop() {
        if (!isActive.get()) {
            return;
        }
        byte[] packet = new byte[audioRecord.bufferSize];
        int read = audioRecord.record.read(packet, 0, packet.length);
        if (read > 0) {
            pending.add(Arrays.copyOf(packet, read));
        }
        Runnable next = new AudioStreamTask(this, 2);
        synchronized (lock) {
            task = next;
        }
        executor.execute(next);
    }
}
