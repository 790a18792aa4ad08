/*
 * Runnable whose untyped fields are cast according to mode. Mode 0 forwards them to
 * Processor.process. Any other mode transcribes a WAV file: it reads 16-bit samples, then either
 * posts a TranscribeJob for the "android" engine or runs native Whisper. The native path holds
 * WhisperSession.lock, reads options from the map, and splits the audio into speech ranges. Each
 * range is transcribed in turn, and the texts are joined with newlines. The result map, or an
 * error message, goes to the ResultCallback. Shared WhisperSession statics carry the running,
 * cancelled and progress state.
 */
package unnamed;

import android.os.SystemClock;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.raltavel.mushaf.recite.WhisperNative;

public final class TranscribeTask implements Runnable {
  public final Object input;
  public final Object engine;
  public final Object options;
  public final Object prompt;
  public final Object callback;
  public final Object listener;
  public final int mode;

  public TranscribeTask(Object input, Object engine, Object options, Object prompt, Object callback, Object listener, int mode) {
    this.mode = mode;
    this.input = input;
    this.engine = engine;
    this.options = options;
    this.prompt = prompt;
    this.callback = callback;
    this.listener = listener;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        Processor processor = (Processor) this.input;
        processor.process((Request) this.engine, (Request) this.options, (Payload2) this.prompt, (Payload2) this.callback, (Map.Entry) this.listener);
        break;
      default:
        File file = (File) this.input;
        String engineName = (String) this.engine;
        Map map = (Map) this.options;
        String promptText = (String) this.prompt;
        ResultCallback resultCallback = (ResultCallback) this.callback;
        final EventListener eventListener = (EventListener) this.listener;
        // Records whether the lock was taken, so finally only finishes the session and unlocks
        // after the native path acquired it.
        boolean locked = false;
        WhisperNative whisperNative = WhisperNative.INSTANCE;
        WhisperSession whisperSession = WhisperSession.INSTANCE;
        try {
          long elapsedRealtime = SystemClock.elapsedRealtime();
          short[] readAudioFile = WavAudioReader.readAudioFile(file);
          long elapsedRealtime2 = SystemClock.elapsedRealtime();
          // samples are 16 kHz, so this is the audio length in milliseconds
          long length = (readAudioFile.length * 1000L) / 16000L;
          if (engineName.equals("android")) {
            // The job receives the samples and both timestamps and handles the reply itself. The
            // break skips the lock, so finally does nothing.
            WhisperSession.handler.post(new TranscribeJob(eventListener, readAudioFile, promptText, map, resultCallback, length, elapsedRealtime2, elapsedRealtime));
            break;
          }
          if (!whisperNative.isAvailable()) {
            throw new IllegalStateException("whisper unavailable");
          }
          // The lock is held across model loading and every piece, so native transcriptions never
          // overlap.
          WhisperSession.lock.lock();
          locked = true;
          WhisperSession.running = true;
          String modelPath = (String) map.get("modelPath");
          long handle = whisperSession.loadModel(modelPath);
          Object threadsValue = map.get("threads");
          int threads;
          if (threadsValue instanceof Number) {
            threads = ((Number) threadsValue).intValue();
          } else {
            // default: one thread per core, at most four
            int cores = MathUtils.clamp(Runtime.getRuntime().availableProcessors(), 1, 8);
            // For example, 6 cores give 4 threads, 2 cores give 2, and 16 cores clamp to 8 and
            // give 4.
            if (cores >= 8) {
              threads = 4;
            } else {
              threads = Math.min(cores, 4);
            }
          }
          Object beamValue = map.get("beam");
          int beam = 1;
          if (beamValue instanceof Number) {
            beam = ((Number) beamValue).intValue();
          }
          boolean timestamps = ValueUtils.areEqual(map.get("timestamps"), Boolean.TRUE);
          Object chunkObj = map.get("chunkSeconds");
          // Chunk length defaults to 12 seconds. Zero or a negative value skips speech detection
          // and transcribes the whole file as one range.
          double chunkSeconds = 12;
          if (chunkObj instanceof Number) {
            chunkSeconds = ((Number) chunkObj).doubleValue();
          }
          boolean fitAudioCtx = ValueUtils.areEqual(map.get("fitAudioCtx"), Boolean.TRUE);
          List pieces;
          if (chunkSeconds > 0.0) {
            pieces = SpeechUtils.detectSpeechRanges(readAudioFile, chunkSeconds);
          } else {
            pieces = Lists.ofNullable(new IntProgression(0, readAudioFile.length - 1, 1));
          }
          // Clearing cancelled here stops a flag left over from an earlier run from aborting this
          // one.
          WhisperSession.cancelled = false;
          WhisperSession.completedPieces = 0;
          WhisperSession.totalPieces = pieces.size();
          StringBuilder sb = new StringBuilder();
          Iterator iterator2 = pieces.iterator();
          while (iterator2.hasNext()) {
            IntProgression range = (IntProgression) iterator2.next();
            // Ranges are inclusive, so 0..15999 gives 16000 samples, which is one second.
            int n = range.last - range.first + 1;
            float[] buf = new float[n];
            for (int i = 0; i < n; i++) {
              // Dividing by 32768 maps a sample into [-1, 1): -32768 becomes -1.0.
              buf[i] = readAudioFile[range.first + i] / 32768.0f;
            }
            int audioCtx = 0;
            if (fitAudioCtx) {
              // This is 50 context units per second plus 64, capped at 1500. Ten seconds (160000
              // samples) gives 564, and thirty seconds hits the cap.
              audioCtx = Math.min(1500, ((n * 50) / 16000) + 64);
            }
            byte[] res = whisperNative.transcribe(handle, buf, promptText, threads, beam, timestamps, audioCtx);
            boolean isCancelled = WhisperSession.cancelled;
            String piece = "";
            // A null result or a cancel aborts the whole run. The catch reports an error, and text
            // from earlier pieces is dropped.
            if (res == null || isCancelled) {
              throw new IllegalStateException("cancelled");
            }
            String result = new String(res, Encodings.DEFAULT);
            String trimmed = TextTrimmer.trim(result).toString();
            // An empty piece adds nothing. The newline after the last piece is removed by the
            // final trim.
            if (trimmed.length() > 0) {
              sb.append(trimmed);
              piece = "\n";
            }
            sb.append(piece);
            WhisperSession.completedPieces++;
          }
          // asrMs covers model loading and all pieces. decodeMs covers only reading the file.
          long asrMs = SystemClock.elapsedRealtime() - elapsedRealtime2;
          String full = TextTrimmer.trim(sb.toString()).toString();
          long decodeMs = elapsedRealtime2 - elapsedRealtime;
          String cpu = WhisperNative.cpuInfo;
          KeyValue[] pairs = new KeyValue[] {
            new KeyValue("text", full),
            new KeyValue("pieces", pieces.size()),
            new KeyValue("audioMs", length),
            new KeyValue("decodeMs", decodeMs),
            new KeyValue("asrMs", asrMs),
            new KeyValue("cpu", cpu),
            new KeyValue("threads", threads)
          };
          resultCallback.reply(JsonObjects.mapOf(pairs), null);
        } catch (Throwable th) {
          String msg = th.getMessage();
          // Falls back to toString when the throwable has no message.
          String errMsg = msg != null ? msg : th.toString();
          resultCallback.reply(null, errMsg);
        } finally {
          if (locked) {
            // Finishing the session comes before unlocking, so the next run starts only after
            // cleanup.
            whisperSession.finish();
            WhisperSession.lock.unlock();
          }
        }
        break;
    }
  }
}
