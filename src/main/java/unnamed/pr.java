package unnamed;

/**
 * Key of the job element in a coroutine context.
 */
public final class pr {
    public static final pr a = new pr();

    private pr() {
    }
}
