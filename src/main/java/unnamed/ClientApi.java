package unnamed;

/**
 * The Play services API a FirebaseApiClient calls.
 */
public class ClientApi extends GoogleApi {
}
