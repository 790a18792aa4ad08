package unnamed;

/**
 * A message a Painter may be handed.
 */
public class PainterMessage {
}
