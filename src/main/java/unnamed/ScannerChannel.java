package unnamed;

/**
 * The barcode scanner's channel side; analyzerResult is the call waiting for the next barcode or
 * error.
 */
public final class ScannerChannel {
    public MethodResult analyzerResult;
}
