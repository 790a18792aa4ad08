package unnamed;

/**
 * The result of a Play services API call.
 */
public interface ApiResult {
}
