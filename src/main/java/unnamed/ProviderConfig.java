package unnamed;

/**
 * Configuration handed to a component factory (not read by it).
 */
public interface ProviderConfig {
}
