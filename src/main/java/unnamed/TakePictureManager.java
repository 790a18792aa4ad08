package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs take-picture requests; incompleteRequests holds those not yet complete.
 */
public final class TakePictureManager {
    public final List<RequestWithCallback> incompleteRequests = new ArrayList<>();
}
