package unnamed;

/**
 * Settings shared by the Play services clients of an app (none are read here).
 */
public final class ClientConfig {
}
