package unnamed;

import java.util.concurrent.Executor;

/**
 * A CameraX take-picture request: the executor its callbacks run on (c), the callback for a
 * picture saved to a file (d) and the one for a picture kept in memory (e).
 */
public final class TakePictureRequest {
    public final Executor c;
    public final SuspendLambdaOwner d;
    public final ImageCapturedCallback e;

    public TakePictureRequest(Executor c, SuspendLambdaOwner d, ImageCapturedCallback e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
