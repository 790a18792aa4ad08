package unnamed;

/**
 * A request handed to Processor.process.
 */
public interface Request {
}
