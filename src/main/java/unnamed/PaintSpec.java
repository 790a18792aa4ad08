package unnamed;

/**
 * What a Painter is set to paint with.
 */
public class PaintSpec {
}
