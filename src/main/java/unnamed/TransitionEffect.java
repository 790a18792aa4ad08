package unnamed;

import android.view.ViewGroup;

/**
 * An effect that follows a back gesture's progress on a container.
 */
public interface TransitionEffect {
    void onProgress(BackProgressEvent event, ViewGroup container);
}
