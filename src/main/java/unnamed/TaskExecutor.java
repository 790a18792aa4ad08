package unnamed;

/**
 * Base of the app's task executors.
 */
public class TaskExecutor {
}
