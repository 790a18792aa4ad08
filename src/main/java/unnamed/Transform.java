package unnamed;

/**
 * What an effect animates.
 */
public interface Transform {
}
