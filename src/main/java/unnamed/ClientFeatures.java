package unnamed;

/**
 * The feature a FirebaseApiClient's API call needs.
 */
public final class ClientFeatures {
    public static final ApiFeature FEATURE = new ApiFeature();

    private ClientFeatures() {}
}
