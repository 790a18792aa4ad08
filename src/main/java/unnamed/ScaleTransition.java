/*
 * Contract for a scaling transition that exposes bounds, density and scale, and creates effects
 * from a transform.
 */
package unnamed;

import android.graphics.Rect;

public interface ScaleTransition {
    Effect createAnimator(Transform animator);

    Effect createScaledAnimator(float densityScale, Transform animator);

    Rect getBounds();

    float getDensity();

    float getScale();
}
