package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The running effect operations of one container, and the back-stack entries that change it.
 */
public final class EffectsController {
    public final ViewGroup container;
    public final ArrayList<EffectOperation> operations = new ArrayList<>();
    public final List<Object> entries = new ArrayList<>();

    public EffectsController(ViewGroup container) {
        this.container = container;
    }
}
