// Stands in for CameraX's device quirk marking devices whose AudioRecord must be recreated after each stop.
package androidx.camera.video.internal.compat.quirk;

public final class AudioTimestampFramePositionIncorrectQuirk {
}
