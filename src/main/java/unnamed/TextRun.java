package unnamed;

/**
 * What a Painter's drawText draws.
 */
public class TextRun {
}
