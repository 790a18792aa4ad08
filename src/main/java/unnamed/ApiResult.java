package unnamed;

/**
 * The result of a Play services API call, as handed to a ResultCallback2.
 */
public interface ApiResult extends CallbackResult {
}
