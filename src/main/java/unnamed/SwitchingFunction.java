package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Small functions picked by kind. Kind 21: the registrar processor that keeps a registrar's
 * components as they are.
 */
public final class SwitchingFunction implements ComponentProvider {
    public final int kind;

    public SwitchingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public List getComponents(ComponentRegistrar registrar) {
        switch (kind) {
            case 21:
            default:
                return registrar.getComponents();
        }
    }
}
