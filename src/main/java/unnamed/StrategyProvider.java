package unnamed;

/**
 * Gives a capture result's strategy reading.
 */
public interface StrategyProvider {
    StrategyKind getStrategy();
}
