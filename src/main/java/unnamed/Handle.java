package unnamed;

/**
 * What a SkipPolicy decides on.
 */
public interface Handle {
}
