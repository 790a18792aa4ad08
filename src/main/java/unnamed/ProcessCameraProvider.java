package unnamed;

/**
 * The app's camera provider.
 */
public class ProcessCameraProvider {
}
