package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * One class for several unrelated jobs; kind says which one an instance does and how its four
 * slots are read.
 * Kind -1: a message channel, slots (messenger, name, codec, task queue), built by the 4-argument
 * constructor; setMessageHandler puts a handler for the name on the messenger.
 * Kind -2: the dispatcher of back gestures to a gesture stack.
 * Kind 17: a select clause for ConfigurableEntry's result, slots (entry, register, result, null).
 * Kind 21: what ApkInstaller.readApkInfo read from an APK, slots (package name, version code,
 * signer digests, error code); the error code is also error, null when the APK passed.
 */
public final class BackDispatcher implements Runnable {
    public static final Object DEFAULT = new Object();

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Object error;

    public BackDispatcher(EngineAttachment messenger, String name, MessageCodec codec, Object taskQueue) {
        this(messenger, name, codec, taskQueue, -1, false);
    }

    public BackDispatcher(Object first, Object second, Object third, Object fourth, int kind, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.error = kind == 21 ? fourth : null;
    }

    /** Kind -1: messages on the channel go to handler from now on; null takes the channel off. */
    public void setMessageHandler(ValueHandler handler) {
        ((EngineAttachment) first).setMessageHandler((String) second, handler);
    }

    @Override
    public void run() {
        switch (kind) {
            case 16: {
                // The audio encoder is ready: it reports to the encoding callback on the recorder's
                // sequential executor; an encoder that failed to come up fails the encoding.
                AudioRecorder recorder = (AudioRecorder) first;
                EncoderCallback callback = (EncoderCallback) third;
                try {
                    ((MediaEncoder) recorder.encoderFuture.get()).setEncoderCallback(callback, recorder.sequentialExecutor);
                } catch (ExecutionException e) {
                    callback.onEncodeError(e.getCause());
                } catch (InterruptedException | CancellationException e) {
                    callback.onEncodeError(e);
                }
                return;
            }
            default:
                throw new IllegalStateException("BackDispatcher of kind " + kind + " is not a task");
        }
    }

    /** Kind -2: the gesture stack whose callbacks the back gestures go to. */
    public Object stack;

    /** Kind -2: input's gesture becomes the active one at priority -1; the state shows its progress. */
    public void startGesture(BackTarget input, BackEventData event) {
        BackGestureStack gestureStack = (BackGestureStack) stack;
        BackCallback callback = gestureStack.findCallback(-1);
        gestureStack.activeInput = input;
        gestureStack.activePriority = -1;
        gestureStack.activeCallback = callback;
        if (callback != null) {
            callback.start();
        }
        gestureStack.state.update(null, new ProgressState(event));
    }

    /**
     * Kind -2: completes input's gesture on its callback, or a plain back on the callback at
     * priority -1, and returns the state to idle.
     */
    public void completeGesture(BackTarget input) {
        BackGestureStack gestureStack = (BackGestureStack) stack;
        BackCallback callback = input.equals(gestureStack.activeInput) ? gestureStack.activeCallback : null;
        if (callback == null) {
            callback = gestureStack.findCallback(-1);
        }
        gestureStack.activeCallback = null;
        gestureStack.activePriority = 0;
        gestureStack.activeInput = null;
        if (callback != null) {
            callback.complete();
        }
        gestureStack.state.update(null, IdleState.INSTANCE);
    }

    /**
     * Kind 16: run once the recorder's audio encoder future is done; slots (recorder, completer,
     * encoder callback, encoder config).
     */
    public BackDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
        this(first, second, third, fourth, kind, false);
    }

    /** The surface processor a camera pipeline's dispatcher hands snapshots to. */
    public Object processor;
}
