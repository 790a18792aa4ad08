// Stands in for CameraX's OpenGL renderer of camera frames: there is no GL context here, so it only keeps the renderer's state.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlRenderer {
    private static int nextTexture = 1;

    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Thread glThread;
    public InputFormat inputFormat = InputFormat.DEFAULT;
    public int textureId;
    /** The input format of the program in use. */
    public InputFormat program;

    /** Takes the calling thread as the GL thread and a new input texture. */
    public void init(RangeSpec range) {
        GlChecks.checkInitialized(initialized, false);
        glThread = Thread.currentThread();
        synchronized (GlRenderer.class) {
            textureId = nextTexture++;
        }
        program = inputFormat;
        initialized.set(true);
    }

    /** Switches to the program for the current input format, reading textureId. */
    public void useProgram(int textureId) {
        this.textureId = textureId;
        program = inputFormat;
    }
}
