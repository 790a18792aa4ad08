package unnamed;

/**
 * What saving a picture to a file produced.
 */
public class OutputFileResults {
}
