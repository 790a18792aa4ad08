/*
 * Entry type that supplies default BackDispatcher settings and turns results into objects through
 * the inherited resolveResult.
 */
package unnamed;

public class ConfigurableEntry extends EntryBase implements Effect {
    public ConfigurableEntry(EntryContext context, boolean active) {
        super(context, active);
    }

    @Override
    public final BackDispatcher createDefaultSettings() {
        Object defaults = BackDispatcher.DEFAULT;
        RegisterHandler register = RegisterHandler.INSTANCE;
        ArityChecks.require(3, register);
        ResultHandler result = ResultHandler.INSTANCE;
        ArityChecks.require(3, result);
        return new BackDispatcher(this, register, result, null, 17, false);
    }

    @Override
    public final Object convertResult(ResultHolder holder) {
        // Adds no conversion of its own; the result is whatever resolveResult returns.
        return resolveResult(holder);
    }
}
