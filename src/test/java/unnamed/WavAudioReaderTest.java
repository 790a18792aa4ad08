/*
 * Tests WavAudioReader.readAudioFile, which yields 16 kHz mono 16-bit samples, and
 * SpeechUtils.detectSpeechRanges. WAV inputs are built byte by byte by wav() and written to the
 * app cache directory. Non-WAV input is served by Robolectric's media shadows, which are
 * registered before the read.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * Robolectric supplies the cache directory and the MediaExtractor and MediaCodec shadows these
 * tests depend on.
 */
@RunWith(RobolectricTestRunner.class)
public class WavAudioReaderTest {

    /** A RIFF/WAVE file: fmt, an odd-sized chunk (padded) and data with the samples. */
    static File wav(String name, int rate, int channels, int bits, short[] samples) throws Exception {
        // The header, fmt, LIST and data chunk headers take 56 bytes, so 64 leaves room before the
        // samples.
        ByteBuffer b = ByteBuffer.allocate(64 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(0).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits);
        // The chunk declares 3 bytes, but 4 are written, so a reader must skip the pad byte to
        // land on the data chunk.
        b.put("LIST".getBytes()).putInt(3).put(new byte[] {1, 2, 3, 0});
        b.put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) b.putShort(s);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Only the bytes written so far go to disk, so the file ends at the last sample.
        Files.write(file.toPath(), java.util.Arrays.copyOf(b.array(), b.position()));
        return file;
    }

    @Test
    public void stereo32kWavIsDownmixedAndResampledTo16kMono() throws Exception {
        // Frames (i, i + 2) average to i + 1; every second frame survives 32 kHz -> 16 kHz.
        short[] stereo = new short[2 * 3200];
        for (int i = 0; i < 3200; i++) {
            stereo[2 * i] = (short) i;
            stereo[2 * i + 1] = (short) (i + 2);
        }
        short[] out = WavAudioReader.readAudioFile(wav("s.wav", 32000, 2, 16, stereo));
        // 3200 stereo frames at 32 kHz is 0.1 s, which is 1600 samples at 16 kHz.
        assertEquals(1600, out.length);
        // Output k comes from frame 2k, whose channels (2k, 2k + 2) average to 2k + 1.
        for (int k = 0; k < out.length; k++) assertEquals(2 * k + 1, out[k]);

        short[] mono16k = {5, -7, 32767, -32768};
        // Input already at 16 kHz mono, including both 16-bit extremes, comes back unchanged.
        assertArrayEquals(mono16k, WavAudioReader.readAudioFile(wav("m.wav", 16000, 1, 16, mono16k)));
    }

    @Test
    public void unreadableInputsFailWithTheirMessages() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        assertEquals("no audio file", assertThrows(IllegalArgumentException.class,
                () -> WavAudioReader.readAudioFile(new File(dir, "missing.wav"))).getMessage());
        assertEquals("only 16-bit WAV", assertThrows(IllegalArgumentException.class,
                () -> WavAudioReader.readAudioFile(wav("8.wav", 16000, 1, 8, new short[4]))).getMessage());
        File noData = new File(dir, "nodata.wav");
        // A valid RIFF/WAVE header with only a 4-byte junk chunk, so the scan finds no data chunk.
        Files.write(noData.toPath(), "RIFF\0\0\0\0WAVEjunk\4\0\0\0abcd".getBytes());
        assertEquals("WAV without data", assertThrows(IllegalStateException.class,
                () -> WavAudioReader.readAudioFile(noData)).getMessage());
    }

    @Test
    public void otherFormatsAreDecodedThroughMediaCodec() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.ogg");
        // The content does not start with RIFF, so the reader falls back to the extractor and
        // decoder path.
        Files.write(file.toPath(), "OggS not a wave".getBytes());
        // 8 kHz stereo PCM frames (100 * i, 100 * i + 200); the decoder passes them through.
        ByteBuffer pcm = ByteBuffer.allocate(4 * 800).order(ByteOrder.nativeOrder());
        for (int i = 0; i < 800; i++) pcm.putShort((short) (100 * i)).putShort((short) (100 * i + 200));
        MediaFormat format = MediaFormat.createAudioFormat("audio/x-test", 8000, 2);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()), format, pcm.array());
        ShadowMediaCodec.addDecoder("audio/x-test", new ShadowMediaCodec.CodecConfig(1024, 1024,
                (in, out) -> out.put(in)));

        short[] out = WavAudioReader.readAudioFile(file);
        // 800 frames at 8 kHz is 0.1 s, which is 1600 samples at 16 kHz.
        assertEquals(1600, out.length);
        // Mono is 100 * i + 100; 8 kHz -> 16 kHz interpolates halfway between neighbours.
        assertEquals(100, out[0]);
        assertEquals(150, out[1]);
        assertEquals(200, out[2]);
    }

    /** 0.5 s silence, 2 s tone, 1 s silence, 2 s tone, 0.5 s silence at 16 kHz. */
    static short[] speech() {
        short[] pcm = new short[6 * 16000];
        for (int i = 0; i < pcm.length; i++) {
            double t = i / 16000.0;
            if ((t >= 0.5 && t < 2.5) || (t >= 3.5 && t < 5.5)) pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t));
        }
        return pcm;
    }

    @Test
    public void speechIsCutAtPausesWithinTheChunkLength() {
        // Each piece is trimmed to its tone and padded by 15 frames (0.3 s) on both sides.
        List<IntProgression> pieces = SpeechUtils.detectSpeechRanges(speech(), 3);
        // Tones start at 8000 and 56000 and end at 40000 and 88000; 0.3 s (4800 samples) of
        // padding gives 3200 to 44799 and 51200 to 92799.
        assertEquals(List.of(3200, 44799, 51200, 92799), List.of(pieces.get(0).first, pieces.get(0).last, pieces.get(1).first, pieces.get(1).last));
        // With a chunk length of 10, the 5.6 s span fits in one piece, so the pause is not cut.
        IntProgression whole = (IntProgression) SpeechUtils.detectSpeechRanges(speech(), 10).get(0);
        assertEquals(List.of(3200, 92799), List.of(whole.first, whole.last));
        // 319 samples is less than one 15-frames-per-0.3-s frame (320 samples), so no range is
        // found.
        assertTrue(SpeechUtils.detectSpeechRanges(new short[319], 3).isEmpty());
    }
}
