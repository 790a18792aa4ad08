package unnamed;

/**
 * The barcode scanner's channel side; t is the call waiting for the next barcode or error.
 */
public final class ScannerChannel {
    public MethodResult t;
}
