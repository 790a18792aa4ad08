/*
 * Runs one of two decoder jobs on the owning AudioDecoder, selected by mode. Mode 0 sets up and
 * starts a MediaCodec and its frame sink. Any other mode either finishes the decoder or queues
 * pending input.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

public final class CodecStarter implements Runnable {
  public final int mode;
  public final AudioDecoder owner;

  public CodecStarter(AudioDecoder decoder, int i) {
    this.mode = i;
    this.owner = decoder;
  }

  @Override
  public final void run() {
    int i = this.mode;
    AudioDecoder decoder = this.owner;
    switch (i) {
      case 0:
        MediaFormat format = decoder.format;
        // 16-bit PCM bytes per microsecond
        decoder.bytesPerMicrosecond = format.getInteger("sample-rate") * 2.0f * format.getInteger("channel-count") * 0.000001f;
        MediaCodec codec = null;
        try {
          codec = MediaCodec.createByCodecName(decoder.codecName);
          // Callbacks run on a Handler bound to the decoder's own looper, so codec events arrive
          // on that thread.
          codec.setCallback(new CodecCallback(decoder), new Handler(decoder.getLooper()));
          codec.configure(format, null, null, 1);
          codec.start();
          FrameSink sink = decoder.sinkFactory.create(format, decoder.config.output);
          // Codec and sink are stored only after every setup step succeeds, so a failure never
          // leaves a half-started codec on the decoder.
          decoder.codec = codec;
          decoder.sink = sink;
        }
        catch (Exception exception) {
          if (codec != null) {
            // The codec is released here because it was never handed to the decoder.
            codec.release();
          }
          decoder.fail(exception);
        }
        break;
      default:
        // With no codec there is nothing to feed, so the decoder finishes. A negative inputIndex
        // means no input buffer is waiting.
        if (decoder.codec == null)
          decoder.finish();
        else if (decoder.inputIndex >= 0)
          decoder.queueInput();
        break;
    }
  }
}
