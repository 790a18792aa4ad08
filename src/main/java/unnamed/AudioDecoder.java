package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Encodes 16-bit PCM with the MediaCodec encoder codecName into format, on its own thread: PCM
 * pieces wait in queue until the codec offers an input buffer (inputIndex, -1 when none is held),
 * and encoded frames go to the sink made by sinkFactory for config's output. It finishes after the
 * end-of-stream frame, or on a failure, which it keeps in error.
 */
public final class AudioDecoder extends HandlerThread {
    public final MediaFormat format;
    public final String codecName;
    public final RecordConfig config;
    public final SinkFactory sinkFactory;
    public final Queue<DecoderEntry> queue = new ArrayDeque<>();
    public float bytesPerMicrosecond;
    public MediaCodec codec;
    public FrameSink sink;
    public int inputIndex = -1;
    public Exception error;
    private long queuedBytes;

    public AudioDecoder(MediaFormat format, String codecName, RecordConfig config, SinkFactory sinkFactory) {
        super("AudioDecoder");
        this.format = format;
        this.codecName = codecName;
        this.config = config;
        this.sinkFactory = sinkFactory;
    }

    /**
     * Hands the next queued piece to the codec's held input buffer, timed by the bytes queued so
     * far.
     */
    public void queueInput() {
        DecoderEntry entry = queue.poll();
        if (entry == null) {
            return;
        }
        int index = inputIndex;
        inputIndex = -1;
        ByteBuffer buffer = codec.getInputBuffer(index);
        buffer.clear();
        buffer.put(entry.pcm);
        long presentationUs = (long) (queuedBytes / bytesPerMicrosecond);
        queuedBytes += entry.pcm.length;
        codec.queueInputBuffer(index, 0, entry.pcm.length, presentationUs,
                entry.endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
    }

    /** Records the failure and finishes. */
    public void fail(Exception e) {
        error = e;
        finish();
    }

    /** Stops and releases the codec, closes the sink and ends the thread. */
    public void finish() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                // A codec that failed is stopped already.
            }
            codec.release();
            codec = null;
        }
        if (sink != null) {
            try {
                sink.close();
            } catch (Exception e) {
                if (error == null) {
                    error = e;
                }
            }
            sink = null;
        }
        quitSafely();
    }
}
