package unnamed;

import java.util.Arrays;
import java.util.Collections;

/**
 * The answer to one method call. A success goes back as [result], an error as [code, message,
 * details] and a missing method as null. When delegate is another InstallCallback the answer is
 * handed on to it; otherwise delegate is the channel's ReplyCallback.
 */
public class InstallCallback implements CallResult, MethodResult {
    public final Object delegate;

    public InstallCallback(Object delegate) {
        this.delegate = delegate;
    }

    public void success(Object result) {
        if (delegate instanceof InstallCallback) {
            ((InstallCallback) delegate).success(result);
        } else {
            ((ReplyCallback) delegate).reply(Collections.singletonList(result));
        }
    }

    public void error(String code, String message, Object details) {
        if (delegate instanceof InstallCallback) {
            ((InstallCallback) delegate).error(code, message, details);
        } else {
            ((ReplyCallback) delegate).reply(Arrays.asList(code, message, details));
        }
    }

    public void notImplemented() {
        if (delegate instanceof InstallCallback) {
            ((InstallCallback) delegate).notImplemented();
        } else {
            ((ReplyCallback) delegate).reply(null);
        }
    }
}
