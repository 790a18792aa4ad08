package unnamed;

/**
 * A step run against the event store's database (or a cursor of it).
 */
public interface StoreFunction {
    Object transform(Object input);
}
