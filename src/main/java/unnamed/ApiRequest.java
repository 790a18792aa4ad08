package unnamed;

/**
 * Request sent to the Play services API of a FirebaseApiClient.
 */
public final class ApiRequest {
    public final String appKey;
    public final String appId;
    public final String apiKey;
    public final String first;
    public final String second;

    public ApiRequest(String appKey, String appId, String apiKey, String first, String second) {
        this.appKey = appKey;
        this.appId = appId;
        this.apiKey = apiKey;
        this.first = first;
        this.second = second;
    }
}
