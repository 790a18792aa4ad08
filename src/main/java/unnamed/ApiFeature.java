package unnamed;

/**
 * A feature a Play services API offers.
 */
public final class ApiFeature {
}
