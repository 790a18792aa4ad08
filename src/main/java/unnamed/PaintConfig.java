package unnamed;

/**
 * Options added to a Painter, and read back from it.
 */
public class PaintConfig {
}
