package unnamed;

/**
 * A payload handed to Processor.process.
 */
public interface Payload2 {
}
