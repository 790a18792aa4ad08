package unnamed;

/**
 * Registers a select (a ResultHolder) on a job: it gets the job's outcome once there is one.
 */
public final class RegisterHandler implements Function3 {
    public static final RegisterHandler INSTANCE = new RegisterHandler();

    private RegisterHandler() {}

    @Override
    public Object invoke(Object entry, Object select, Object param) {
        ((EntryBase) entry).whenDone((ResultHolder) select);
        return Unit.INSTANCE;
    }
}
