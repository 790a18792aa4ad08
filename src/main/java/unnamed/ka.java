package unnamed;

/**
 * A string result of a g9 client's task.
 */
public final class ka {
    public final String a;

    public ka(String a) {
        this.a = a;
    }
}
