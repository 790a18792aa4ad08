/*
 * Contract for parsing a result value from an Intent plus an integer code.
 */
package unnamed;

import android.content.Intent;

public abstract class IntentResultParser {

    public abstract Object parseResult(Intent intent, int requestCode);
}
