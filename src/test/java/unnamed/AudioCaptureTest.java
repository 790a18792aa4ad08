/*
 * These tests drive audio capture and encoding pieces: AudioStreamTask, run with different codes,
 * starts, stops or releases an AudioReadAhead over an AudioRecordStream, and CodecStarter drives
 * an AudioDecoder's codec on the decoder's own looper thread. ShadowAudioRecord supplies reads
 * whose first byte is 7, and an Executor that only collects runnables lets the test run the read
 * loop one pass at a time. ShadowMediaCodec registers an encoder that copies input to output, so
 * frames reaching Sink must match the queued bytes. tearDown clears the shared quirk list, because
 * one test adds a quirk that changes how stopping works.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import androidx.camera.video.internal.compat.quirk.AudioTimestampFramePositionIncorrectQuirk;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
public class AudioCaptureTest {
    @After
    public void tearDown() {
        // The quirk list is shared static state; clearing it keeps the quirk added below from
        // reaching other tests.
        VideoQuirks.quirks.all.clear();
    }

    @Test
    public void audioStreamStartsReadsStopsAndReleases() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Each read marks only the first byte and reports the whole requested size as read.
            public int readInByteArray(byte[] data, int offset, int size, boolean block) {
                data[offset] = 7;
                return size;
            }
        });
        List<Runnable> scheduled = new ArrayList<>();
        // Runnables are collected but never run on their own, so each loop pass happens only when
        // the test calls run().
        Executor executor = scheduled::add;
        // Microphone input, 16 kHz, mono, 16-bit PCM.
        AudioSettings settings = new AudioSettings(MediaRecorder.AudioSource.MIC, 16000, 1, AudioFormat.ENCODING_PCM_16BIT);
        AudioReadAhead stream = new AudioReadAhead(new AudioRecordStream(settings, null), executor);
        AudioRecordStream recorder = stream.audioRecord;

        // Code 1 starts recording, sets the active flag, reads one buffer at once and schedules
        // the read loop, which is kept as task.
        new AudioStreamTask(stream, 1).run();
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, recorder.record.getRecordingState());
        assertTrue(stream.isActive.get());
        assertEquals(1, stream.pending.size());
        assertEquals(7, stream.pending.peek()[0]);
        assertSame(scheduled.get(0), stream.task);
        // A start while already active schedules nothing.
        new AudioStreamTask(stream, 1).run();
        assertEquals("a second start adds no loop", 1, scheduled.size());
        // One pass of the loop reads one more buffer, so two are pending.
        scheduled.get(0).run();
        assertEquals(2, stream.pending.size());

        AudioRecord first = recorder.record;
        // Code 0 stops the record, clears the flag, the pending buffers and the task; with no
        // quirk the same AudioRecord is kept for reuse.
        new AudioStreamTask(stream, 0).run();
        assertFalse(stream.isActive.get());
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, first.getRecordingState());
        assertSame("no quirk keeps the record", first, recorder.record);
        assertTrue(stream.pending.isEmpty());
        assertNull(stream.task);
        // A collected loop runnable that runs after the stop reads nothing.
        scheduled.get(1).run();
        assertTrue("an inactive loop reads nothing", stream.pending.isEmpty());

        // With this quirk, stopping releases the old record and puts a new one in its place, and
        // the next start records on the new one.
        VideoQuirks.quirks.all.add(new AudioTimestampFramePositionIncorrectQuirk());
        new AudioStreamTask(stream, 1).run();
        new AudioStreamTask(stream, 0).run();
        assertEquals(AudioRecord.STATE_UNINITIALIZED, first.getState());
        assertNotSame(first, recorder.record);
        new AudioStreamTask(stream, 1).run();
        assertEquals(AudioRecord.RECORDSTATE_RECORDING, recorder.record.getRecordingState());

        AudioManager.AudioRecordingCallback callback = new AudioManager.AudioRecordingCallback() {
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {}
        };
        // Registering a callback and storing it makes release also cover the callback path.
        recorder.record.registerAudioRecordingCallback(Runnable::run, callback);
        recorder.recordingCallback = callback;
        // Code 3 releases: the released flag is set, the record is uninitialized and pending data
        // is dropped.
        new AudioStreamTask(stream, 3).run();
        assertTrue(recorder.released.get());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, recorder.record.getState());
        assertTrue(stream.pending.isEmpty());
        // Once released, a stop fails with IllegalStateException.
        try {
            new AudioStreamTask(stream, 0).run();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    /** Collects what the encoder writes. */
    static class Sink implements FrameSink {
        final List<byte[]> frames = new ArrayList<>();
        boolean closed;

        /**
         * Copies info.size bytes starting at info.offset into a new frame, so each write becomes
         * one list element.
         */
        public void write(java.nio.ByteBuffer data, android.media.MediaCodec.BufferInfo info) {
            byte[] frame = new byte[info.size];
            data.position(info.offset);
            data.get(frame);
            frames.add(frame);
        }

        public void close() {
            closed = true;
        }
    }

    /**
     * Posts the task to the decoder's looper thread and drains that looper, so the task has run
     * when this returns.
     */
    private static void runOn(AudioDecoder decoder, Runnable task) {
        new Handler(decoder.getLooper()).post(task);
        shadowOf(decoder.getLooper()).idle();
    }

    @Test
    public void codecStarterEncodesFeedsAndFinishes() throws Exception {
        // The encoder uses 64-byte buffers and copies each input buffer to output unchanged.
        ShadowMediaCodec.addEncoder("test.aac.encoder", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 2);
        Sink sink = new Sink();
        List<String> outputs = new ArrayList<>();
        AudioDecoder decoder = new AudioDecoder(format, "test.aac.encoder", new RecordConfig("out.m4a"),
                (f, output) -> { outputs.add(output); return sink; });
        decoder.start();
        runOn(decoder, new CodecStarter(decoder, 0));
        // 16 kHz stereo at 2 bytes per sample is 16000 * 2 * 2 = 64,000 bytes per second, i.e.
        // 0.064 bytes per microsecond.
        assertEquals(0.064f, decoder.bytesPerMicrosecond, 1e-6);
        assertNotNull(decoder.codec);
        assertSame(sink, decoder.sink);
        assertEquals(List.of("out.m4a"), outputs);
        assertTrue("the codec offered an input buffer", decoder.inputIndex >= 0);

        // Both entries are queued on the decoder thread before code 1 feeds them; the true flag on
        // the second entry marks the end of the stream.
        new Handler(decoder.getLooper()).post(() -> {
            decoder.queue.add(new DecoderEntry(new byte[]{1, 2, 3, 4}, false));
            decoder.queue.add(new DecoderEntry(new byte[]{5, 6}, true));
            new CodecStarter(decoder, 1).run();
        });
        // Waits up to 5 s for the thread to end; at the end the sink is closed, the codec released
        // and each entry written as its own frame.
        decoder.join(5000);
        assertFalse(decoder.isAlive());
        assertNull(decoder.error);
        assertTrue(sink.closed);
        assertNull(decoder.codec);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, sink.frames.get(0));
        assertArrayEquals(new byte[]{5, 6}, sink.frames.get(1));
    }

    @Test
    public void codecStarterFailureReleasesTheCodecAndFinishes() throws Exception {
        ShadowMediaCodec.addEncoder("test.aac.encoder", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1);
        // The sink factory throws this exception; the decoder keeps the same instance as its
        // error, releases the codec and ends its thread.
        IOException broken = new IOException("no file");
        AudioDecoder decoder = new AudioDecoder(format, "test.aac.encoder", new RecordConfig("out.m4a"),
                (f, output) -> { throw broken; });
        decoder.start();
        new Handler(decoder.getLooper()).post(new CodecStarter(decoder, 0));
        decoder.join(5000);
        assertSame(broken, decoder.error);
        assertNull(decoder.codec);
        assertFalse(decoder.isAlive());

        // This decoder never runs code 0, so it has no codec; code 1 still ends its thread.
        AudioDecoder idle = new AudioDecoder(format, "test.aac.encoder", new RecordConfig("x"), null);
        idle.start();
        new Handler(idle.getLooper()).post(new CodecStarter(idle, 1));
        idle.join(5000);
        assertFalse("with no codec the decoder finishes", idle.isAlive());
    }
}
