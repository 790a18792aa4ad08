package unnamed;

/**
 * A job whose result can be awaited, or selected on through its default clause.
 */
public interface Effect {
    BackDispatcher createDefaultSettings();

    Object convertResult(ResultHolder holder);
}
