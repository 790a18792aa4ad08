package unnamed;

/**
 * The app's default task executor.
 */
public final class DefaultTaskExecutor {
}
