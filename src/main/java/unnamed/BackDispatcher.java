package unnamed;

/**
 * One class for several unrelated jobs; kind says which one an instance does and how its four
 * slots are read.
 * Kind -1: a message channel, slots (messenger, name, codec, task queue), built by the 4-argument
 * constructor; setMessageHandler puts a handler for the name on the messenger.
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

    public BackDispatcher(EngineAttachment messenger, String name, e51 codec, Object taskQueue) {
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
            default:
                throw new IllegalStateException("BackDispatcher of kind " + kind + " is not a task");
        }
    }
}
