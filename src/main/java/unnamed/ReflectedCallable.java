package unnamed;

/**
 * A function or property as reflection sees it.
 */
public interface ReflectedCallable {
}
