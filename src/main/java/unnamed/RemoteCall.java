package unnamed;

/**
 * What a FirebaseApiClient's API call runs: the request, on the API it was made for.
 */
public final class RemoteCall {
    public final GoogleApi api;
    public final ApiRequest request;

    public RemoteCall(GoogleApi api, ApiRequest request) {
        this.api = api;
        this.request = request;
    }
}
