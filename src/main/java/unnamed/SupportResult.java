package unnamed;

import java.util.Collections;

/**
 * Answers speechSupport with {"onDevice": bool}, whether the language can be recognised on the
 * device. kind 2 is the only kind used.
 */
public final class SupportResult {
    public final InstallCallback result;
    public final int kind;

    public SupportResult(InstallCallback result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public void reply(boolean onDevice) {
        result.success(Collections.singletonMap("onDevice", onDevice));
    }
}
