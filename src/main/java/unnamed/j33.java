package unnamed;

/**
 * What a g9 client's API call runs: the request, on the API it was made for.
 */
public final class j33 {
    public final so0 api;
    public final vm1 request;

    public j33(so0 api, vm1 request) {
        this.api = api;
        this.request = request;
    }
}
