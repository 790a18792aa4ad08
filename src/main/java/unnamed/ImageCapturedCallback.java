package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a picture taken into memory: first an optional quick postview bitmap, then the image.
 */
public interface ImageCapturedCallback {
    void onPostviewBitmapAvailable(Bitmap bitmap);

    void onCaptureSuccess(ImageProxy image);
}
