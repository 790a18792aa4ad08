package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs take-picture requests; q holds those not yet complete.
 */
public final class v02 {
    public final List<xn1> q = new ArrayList<>();
}
