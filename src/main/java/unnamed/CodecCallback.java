package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * The encoder's events for an AudioDecoder: an input buffer is fed from its queue, an encoded
 * frame is written to its sink, and the end-of-stream frame or an error finishes it.
 */
public final class CodecCallback extends MediaCodec.Callback {
    public final AudioDecoder decoder;

    public CodecCallback(AudioDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        decoder.inputIndex = index;
        decoder.queueInput();
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        try {
            if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                decoder.sink.write(codec.getOutputBuffer(index), info);
            }
            codec.releaseOutputBuffer(index, false);
        } catch (Exception e) {
            decoder.fail(e);
            return;
        }
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            decoder.finish();
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        decoder.fail(e);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }
}
