package unnamed;

/**
 * How audio is captured: the MediaRecorder.AudioSource, the sample rate in Hz, the channel count
 * (1 or 2) and the AudioFormat encoding.
 */
public final class AudioSettings {
    public final int audioSource;
    public final int sampleRate;
    public final int channelCount;
    public final int audioFormat;

    public AudioSettings(int audioSource, int sampleRate, int channelCount, int audioFormat) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }
}
