/*
 * Gives a Painter with no effect: void methods are empty, getPaint returns null, and each call
 * that returns a PendingOp builds a new one through done().
 */
package unnamed;

import java.util.ArrayList;

/**
 * A Painter that does nothing: setters are ignored, getPaint has nothing to give, and every
 * operation returns a future already finished with null.
 */
public final class NoOpPainter implements Painter {
    private static PendingOp done() {
        // Each call makes a fresh FailedFuture from null and 0, so no PendingOp is shared between
        // callers.
        return new FailedFuture(null, 0);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void setPaint(PaintSpec paint) {
    }

    @Override
    public PaintConfig getPaint() {
        // Callers get null here, so they must handle a missing paint.
        return null;
    }

    @Override
    public PendingOp drawText(TextRun text) {
        return done();
    }

    @Override
    public PendingOp scale(float sx) {
        return done();
    }

    @Override
    public PendingOp setAlpha(int value) {
        return done();
    }

    @Override
    public void setMatrix(PaintConfig matrix) {
    }

    @Override
    public PendingOp save() {
        return done();
    }

    @Override
    public void restore() {
    }

    @Override
    public PendingOp rotate(float rotate) {
        return done();
    }

    @Override
    public void setBlendMode(int value) {
    }

    @Override
    public PendingOp drawLines(ArrayList points, int draw, int newPoints) {
        // points is neither read nor changed, and draw and newPoints are ignored.
        return done();
    }

    @Override
    public PendingOp setAntiAlias(boolean value) {
        return done();
    }
}
