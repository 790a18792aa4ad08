package unnamed;

/**
 * A request for a downloadable font.
 */
public final class FontQuery {
}
