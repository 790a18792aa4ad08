package unnamed;

import java.util.concurrent.Executor;

/**
 * A CameraX take-picture request: the executor its callbacks run on, the callback for a picture
 * saved to a file and the one for a picture kept in memory.
 */
public final class TakePictureRequest {
    public final Executor appExecutor;
    public final SuspendLambdaOwner onDiskCallback;
    public final ImageCapturedCallback inMemoryCallback;

    public TakePictureRequest(Executor appExecutor, SuspendLambdaOwner onDiskCallback, ImageCapturedCallback inMemoryCallback) {
        this.appExecutor = appExecutor;
        this.onDiskCallback = onDiskCallback;
        this.inMemoryCallback = inMemoryCallback;
    }
}
