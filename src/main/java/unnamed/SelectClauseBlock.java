package unnamed;

/**
 * The block a select clause runs when it is chosen.
 */
public interface SelectClauseBlock {
}
