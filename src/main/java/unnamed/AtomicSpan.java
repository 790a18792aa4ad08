package unnamed;

/**
 * A span that deleting surrounding text removes whole, never in part (an emoji span).
 */
public class AtomicSpan {
}
