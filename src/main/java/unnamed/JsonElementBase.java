package unnamed;

/**
 * Base of the JSON element types.
 */
public abstract class JsonElementBase {
}
