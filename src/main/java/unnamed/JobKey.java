package unnamed;

/**
 * Key of the job element in a coroutine context.
 */
public final class JobKey {
    public static final JobKey INSTANCE = new JobKey();

    private JobKey() {
    }
}
