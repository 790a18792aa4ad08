package unnamed;

/**
 * A capture result's strategy reading.
 */
public enum StrategyKind {
    DEFAULT
}
