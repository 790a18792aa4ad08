package unnamed;

/**
 * A property as reflection sees it.
 */
public interface ReflectedProperty extends ReflectedCallable {
}
