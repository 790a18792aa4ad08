/*
 * Decodes an audio file into 16 kHz mono 16-bit samples. The first 12 bytes choose the path: a
 * RIFF/WAVE header leads to reading the whole file into memory and walking its chunks, and any
 * other file is decoded through MediaExtractor and a MediaCodec decoder. Both paths hand
 * interleaved samples to downmixToMono and then to resampleTo16k.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * PCM aus WAV bzw. per MediaExtractor dekodiertem Audio, als 16-kHz-Mono.
 */
public abstract class WavAudioReader {

    public static short[] readAudioFile(File file) throws IOException {
        // Directories and missing paths are rejected before anything is opened.
        if (!file.isFile()) {
            ThrowUtils.throwIllegalArgument("no audio file");
            return null;
        }
        boolean wavHeader;
        // The header check uses its own RandomAccessFile, which is closed before the file is
        // reopened for the full read.
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // Files shorter than a RIFF header (id, size and form type, 4 bytes each) go to the
            // extractor path.
            if (raf.length() < 12) {
                wavHeader = false;
            } else {
                byte[] head = new byte[12];
                raf.readFully(head);
                // Bytes 0 to 3 must read RIFF and bytes 8 to 11 WAVE; the RIFF size field in
                // between is ignored.
                wavHeader = new String(head, 0, 4, Encodings.DEFAULT).equals("RIFF")
                        && new String(head, 8, 4, Encodings.DEFAULT).equals("WAVE");
            }
        }
        if (wavHeader) {
            byte[] data;
            try (FileInputStream fis = new FileInputStream(file)) {
                long length = file.length();
                // A byte array holds at most Integer.MAX_VALUE bytes, so larger files fail before
                // allocation.
                if (length > Integer.MAX_VALUE) {
                    throw new OutOfMemoryError("File " + file + " is too big (" + length
                            + " bytes) to fit in memory.");
                }
                int size = (int) length;
                data = new byte[size];
                int remaining = size;
                int offset = 0;
                // read may return fewer bytes than asked, so the loop repeats until the expected
                // size is filled or the stream ends.
                while (remaining > 0) {
                    int read = fis.read(data, offset, remaining);
                    if (read < 0) {
                        break;
                    }
                    remaining -= read;
                    offset += read;
                }
                // The file shrank while being read, so the array is trimmed to the bytes actually
                // received.
                if (remaining > 0) {
                    data = Arrays.copyOf(data, offset);
                } else {
                    // Datei kann waehrend des Lesens gewachsen sein: Rest anhaengen
                    int next = fis.read();
                    if (next != -1) {
                        // extra.buffer() exposes the backing array, which may be longer than its
                        // content, so only extra.size() bytes are copied after the original data.
                        ExposedByteArrayOutputStream extra = new ExposedByteArrayOutputStream(8193);
                        extra.write(next);
                        StreamUtils.copy(fis, extra);
                        int total = extra.size() + size;
                        // The combined length wraps negative on int overflow, which is caught
                        // here.
                        if (total < 0) {
                            throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                        }
                        byte[] extraBytes = extra.buffer();
                        data = Arrays.copyOf(data, total);
                        System.arraycopy(extraBytes, 0, data, size, extra.size());
                    }
                }
            }
            // RIFF fields are little-endian; parsing starts after the 12-byte header, at the first
            // chunk.
            ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            buf.position(12);
            // Defaults used when no fmt chunk appears before the data chunk.
            int rate = 16000;
            int channels = 1;
            int bits = 16;
            // Each chunk starts with a 4-byte id and a 4-byte size, hence the 8-byte minimum.
            while (buf.remaining() >= 8) {
                byte[] idb = new byte[4];
                buf.get(idb);
                String id = new String(idb, Encodings.DEFAULT);
                int sz = buf.getInt();
                // after marks the start of the chunk body, so skipping to the next chunk does not
                // depend on how much of this one was read.
                int after = buf.position();
                // fmt body order: format code, channels, sample rate, byte rate, block align, bits
                // per sample; the format code, byte rate and block align are read and dropped.
                if (id.equals("fmt ")) {
                    buf.getShort();
                    channels = buf.getShort();
                    rate = buf.getInt();
                    buf.getInt();
                    buf.getShort();
                    bits = buf.getShort();
                } else if (id.equals("data")) {
                    if (bits == 16) {
                        // The sample count is capped by the bytes actually present, so a truncated
                        // chunk still decodes, e.g. sz 1000 with 600 bytes left gives 300 shorts;
                        // asShortBuffer starts at the current position and keeps little-endian
                        // order.
                        short[] p = new short[Math.min(sz, buf.remaining()) / 2];
                        buf.asShortBuffer().get(p);
                        short[] mono = downmixToMono(p, channels);
                        return resampleTo16k(mono, rate);
                    }
                    ThrowUtils.throwIllegalArgument("only 16-bit WAV");
                    return null;
                }
                // Chunks are padded to even length, so sz 7 moves 8 bytes past after; clamping to
                // the limit makes an oversized size end the loop.
                buf.position(Math.min(buf.limit(), after + sz + (sz & 1)));
            }
            // Reached when fewer than 8 bytes remain without a data chunk having been found.
            Checks.fail("WAV without data");
            return null;
        }

        // Non-WAV path: the extractor is released in the outer finally whether decoding succeeds
        // or throws.
        MediaExtractor ex = new MediaExtractor();
        try {
            ex.setDataSource(file.getAbsolutePath());
            Integer ti = null;
            // The first track whose mime type starts with audio/ is chosen; later tracks are
            // ignored.
            for (int i : MathUtils.until(0, ex.getTrackCount())) {
                MediaFormat f = ex.getTrackFormat(i);
                String m = f.getString("mime");
                if (m != null && TextTrimmer.startsWith(m, "audio/", false)) {
                    ti = i;
                    break;
                }
            }
            if (ti == null) {
                throw new IllegalStateException("no audio track");
            }
            ex.selectTrack(ti);
            MediaFormat fmt = ex.getTrackFormat(ti);
            String mime = fmt.getString("mime");
            // Sample rate and channel count from the track format are provisional and are replaced
            // if the decoder reports a different output format.
            MediaCodec codec = MediaCodec.createDecoderByType(mime);
            int sr = fmt.getInteger("sample-rate");
            int ch = fmt.getInteger("channel-count");
            // Growable capture buffer that starts at 65536 samples and doubles when full; capLen
            // counts the filled slots.
            short[] cap = new short[1 << 16];
            int capLen = 0;
            try {
                // Configured with no surface and no crypto, so decoded PCM is read from output
                // buffers.
                codec.configure(fmt, null, null, 0);
                codec.start();
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                boolean inDone = false;
                while (true) {
                    // Feeding stops once end-of-stream is queued, while draining continues until
                    // the decoder returns that flag on an output buffer.
                    if (!inDone) {
                        // Timeouts are in microseconds, so 10 ms waits keep the loop alternating
                        // between feeding input and draining output.
                        int ibi = codec.dequeueInputBuffer(10_000L);
                        if (ibi >= 0) {
                            ByteBuffer in = codec.getInputBuffer(ibi);
                            int n = ex.readSampleData(in, 0);
                            // A negative count means the track is exhausted, so an empty buffer
                            // carrying the end-of-stream flag is queued.
                            if (n < 0) {
                                codec.queueInputBuffer(ibi, 0, 0, 0,
                                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inDone = true;
                            } else {
                                codec.queueInputBuffer(ibi, 0, n, ex.getSampleTime(), 0);
                                ex.advance();
                            }
                        }
                    }
                    int obi = codec.dequeueOutputBuffer(info, 10_000L);
                    if (obi >= 0) {
                        ByteBuffer pcm = codec.getOutputBuffer(obi);
                        // Decoded PCM is read in native byte order, limited to the valid region
                        // given by info.offset and info.size.
                        pcm.order(ByteOrder.nativeOrder());
                        pcm.position(info.offset);
                        pcm.limit(info.offset + info.size);
                        var asShort = pcm.asShortBuffer();
                        while (asShort.hasRemaining()) {
                            short v = asShort.get();
                            if (capLen == cap.length) {
                                cap = Arrays.copyOf(cap, cap.length * 2);
                            }
                            cap[capLen++] = v;
                        }
                        codec.releaseOutputBuffer(obi, false);
                        // The buffer is released before the end flag is checked, so the last one
                        // is returned to the codec too.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            break;
                        }
                    } else if (obi == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // The decoder's actual output rate and channel count override the values
                        // declared by the track.
                        var of = codec.getOutputFormat();
                        sr = of.getInteger("sample-rate");
                        ch = of.getInteger("channel-count");
                    }
                }
            } finally {
                // A failing stop is ignored so that release still runs.
                try {
                    codec.stop();
                } catch (Throwable ignore) {
                }
                codec.release();
            }
            // The capture buffer is trimmed to capLen before downmixing.
            short[] mono = downmixToMono(Arrays.copyOf(cap, capLen), ch);
            return resampleTo16k(mono, sr);
        } finally {
            ex.release();
        }
    }

    /**
     * Averages each frame of interleaved channels into one sample, summing in int so shorts cannot
     * overflow and truncating the division toward zero; channels of 1 or less return the same
     * array, and samples that do not fill a whole frame are dropped, e.g. 7 samples with 2
     * channels give 3 frames.
     */
    public static short[] downmixToMono(short[] p, int channels) {
        if (channels <= 1) {
            return p;
        }
        int n = p.length / channels;
        short[] m = new short[n];
        for (int i = 0; i < n; i++) {
            int s = 0;
            for (int c = 0; c < channels; c++) {
                s += p[i * channels + c];
            }
            m[i] = (short) (s / channels);
        }
        return m;
    }

    /**
     * Linear interpolation to 16 kHz; the input array itself is returned when the rate is already
     * 16000 or there are no samples.
     */
    public static short[] resampleTo16k(short[] mono, int fromRate) {
        if (fromRate == 16000) {
            return mono;
        }
        if (mono.length == 0) {
            return mono;
        }
        // Multiplied in long to avoid overflow, e.g. 44100 samples at 44100 Hz give 16000 outputs,
        // each output i reading from position i times 2.75625.
        int outLen = (int) ((long) mono.length * 16000 / fromRate);
        double step = fromRate / 16000.0;
        short[] out = new short[outLen];
        for (int i = 0; i < outLen; i++) {
            double pos = i * step;
            int i0 = (int) pos;
            // i1 is clamped so the last output never reads past the end of the input.
            int i1 = Math.min(i0 + 1, mono.length - 1);
            double t = pos - i0;
            short s0 = mono[Math.min(i0, mono.length - 1)];
            // t is the fraction of the way from s0 to mono[i1], e.g. pos 2.75 gives 75% of the way
            // from mono[2] to mono[3].
            out[i] = (short) (int) ((mono[i1] - s0) * t + s0);
        }
        return out;
    }
}
