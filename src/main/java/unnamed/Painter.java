/*
 * Drawing contract whose abstract methods set paint, matrix, alpha, blend mode and antialiasing
 * and draw text and lines; several of them return a PendingOp for the caller to await. The default
 * methods do nothing, except asSelf, which returns the receiver.
 */
package unnamed;

import java.util.ArrayList;

/** Drawing operations; the default methods are optional hooks. */
public interface Painter {

  default Painter asSelf() {
    return this;
  }

  default void reset() {}

  default void handle(PainterMessage message) {}

  default void onClear() {}

  /**
   * Shared instance, created once when the interface is initialised.
   */
  public static final NoOpPainter NOOP = new NoOpPainter();

  /**
   * Unless overridden, this returns an already-failed operation holding an UnsupportedOp, whatever
   * the length.
   */
  public default PendingOp createSegment(int length) {
    return FutureUtils.failed(new UnsupportedOp());
  }

  void dispose();

  void setPaint(PaintSpec paint);

  PaintConfig getPaint();

  PendingOp drawText(TextRun text);

  PendingOp scale(float sx);

  PendingOp setAlpha(int value);

  void setMatrix(PaintConfig matrix);

  PendingOp save();

  void restore();

  PendingOp rotate(float rotate);

  void setBlendMode(int value);

  PendingOp drawLines(ArrayList points, int draw, int newPoints);

  PendingOp setAntiAlias(boolean value);
}
