package unnamed;

/**
 * What the Android speech engine offers: any recognizer, an on-device one, and audio from a file
 * descriptor (EXTRA_AUDIO_SOURCE).
 */
public final class SpeechStatus {
    public final boolean available;
    public final boolean onDevice;
    public final boolean fileInput;

    public SpeechStatus(boolean available, boolean onDevice, boolean fileInput) {
        this.available = available;
        this.onDevice = onDevice;
        this.fileInput = fileInput;
    }
}
