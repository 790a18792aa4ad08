package unnamed;

/**
 * The manager's entry for one API client and how many of its invocations were logged.
 */
public final class ClientHolder {
    public final ApiClient client;
    public int loggedInvocations;

    public ClientHolder(ApiClient client) {
        this.client = client;
    }
}
