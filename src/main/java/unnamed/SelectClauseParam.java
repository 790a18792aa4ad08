package unnamed;

/**
 * The parameter of a select clause.
 */
public interface SelectClauseParam {
}
