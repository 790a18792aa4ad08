package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment's part of a transition, with the effects that animate it.
 */
public final class EffectOperation {
    public final List<TransitionEffect> effects = new ArrayList<>();
}
