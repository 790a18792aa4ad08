package unnamed;

/**
 * Factory of one component, given the container holding its dependencies.
 */
public interface ComponentCreator {
    Object create(ComponentSource source);
}
