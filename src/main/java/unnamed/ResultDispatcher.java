/*
 * Converts an Outcome into a reply list and sends it to a ReplyCallback, with kind choosing both
 * the error format and the success value type. On failure, kinds 0 to 5 send the throwable's
 * simple class name, toString and a cause-and-stack-trace string; kinds 6 to 10 send code, message
 * and null for a ChannelException, kinds 11 to 13 do the same for a StateException, and kind 14
 * upward sends code, message and details for a PlatformException, with other throwables falling
 * back to the generic three entries. On success the reply wraps either null or result.value cast
 * to a kind-specific type.
 */
package unnamed;

import android.util.Log;

import java.util.List;

public final class ResultDispatcher implements Transformer {

    /**
     * Fixed at construction; 0 to 21 select their own branch and every other value, including
     * negatives, uses the default branch, which replies with an ErrorInfo on success.
     */
    public final int kind;

    /**
     * Receives one reply per handleResult call, unless a cast throws before reply is reached.
     */
    public final ReplyCallback callback;

    /**
     * Stores kind and callback only; handleResult reads nothing else from the instance.
     */
    public ResultDispatcher(ReplyCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    // Replies with the wrapped value on success, or with an error list on failure.
    @Override
    public final Object handleResult(Object object) {
        // Every branch returns Unit.INSTANCE, so callers get no data back; the outcome is
        // delivered only through callback.
        switch (kind) {

            case 0: {
                // Throws ClassCastException before any reply if the argument is not an Outcome, so the
                // callback then gets no reply at all.
                var result = (Outcome) object;
                // ret is always Unit.INSTANCE; it is fixed before the reply so every path returns
                // the same value.
                var ret = Unit.INSTANCE;
                // exceptionOrNull looks at result.value; a non-null throwable picks the error
                // reply, and null picks the success reply.
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    // For an IllegalStateException with message x, the first two entries are
                    // "IllegalStateException" and "java.lang.IllegalStateException: x"; the third
                    // joins the cause and the full stack trace from Log.getStackTraceString.
                    var it = Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(it);
                } else {
                    // Success for this kind carries no payload: the reply is built from null
                    // whatever result.value holds.
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Same handling as case 0: generic error entries and a null success payload.
            case 1: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var it = Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(it);
                } else {
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Identical to cases 0 and 1.
            case 2: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var it = Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(it);
                } else {
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Errors as in case 0; only the success branch differs.
            case 3: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                // A failed Outcome never reaches the cast below, so a non-List value cannot throw
                // on the error path.
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var it = Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(it);
                } else {
                    // The parameter object is overwritten here with result.value, so it no longer
                    // holds the incoming argument. A OutcomeFailure value turns into a null reply. Any other
                    // value that is not a List throws ClassCastException, and no reply is sent.
                    var it = Lists.ofNullable((List) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            case 4: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var it = Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(it);
                } else {
                    // Same unwrapping as case 3 but cast to UserInfo. A value of any other type,
                    // except OutcomeFailure, fails the cast here.
                    var it = Lists.ofNullable((UserInfo) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Last kind with only generic error entries; success sends result.value cast to
            // PluginConstants, and an OutcomeFailure value becomes null.
            case 5: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var it = Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(it);
                } else {
                    var it = Lists.ofNullable((PluginConstants) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            case 6: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    // A ChannelException sends its own code and message with null as the third
                    // entry, so code c and message m reply as [c, m, null]; any other throwable
                    // gets the generic three entries.
                    var thr = throwable instanceof ChannelException ? Lists.ofArray(new Object[]{((ChannelException) throwable).code, ((ChannelException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    // No payload on success for this kind.
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Errors as in case 6; success sends result.value cast to ItemInfo, with an
            // OutcomeFailure value becoming null and any other non-ItemInfo value throwing
            // ClassCastException before the reply.
            case 7: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof ChannelException ? Lists.ofArray(new Object[]{((ChannelException) throwable).code, ((ChannelException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable((ItemInfo) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Same as case 6, including the null success payload.
            case 8: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof ChannelException ? Lists.ofArray(new Object[]{((ChannelException) throwable).code, ((ChannelException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Same as cases 6 and 8.
            case 9: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof ChannelException ? Lists.ofArray(new Object[]{((ChannelException) throwable).code, ((ChannelException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Last kind that recognises ChannelException; success sends result.value cast to
            // ConfigInfo.
            case 10: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    // Any throwable that is not a ChannelException gets the generic class name,
                    // toString and trace entries.
                    var thr = throwable instanceof ChannelException ? Lists.ofArray(new Object[]{((ChannelException) throwable).code, ((ChannelException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    // An OutcomeFailure value becomes null; a value of any other non-ConfigInfo
                    // type throws ClassCastException before the reply.
                    var it = Lists.ofNullable((ConfigInfo) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            case 11: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    // StateException is unpacked the same way ChannelException is in cases 6 to
                    // 10: code, message and a null third entry.
                    var thr = throwable instanceof StateException ? Lists.ofArray(new Object[]{((StateException) throwable).code, ((StateException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    // Success sends result.value as a List; cases 12 and 13 repeat this branch
                    // exactly.
                    var it = Lists.ofNullable((List) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Identical to case 11.
            case 12: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof StateException ? Lists.ofArray(new Object[]{((StateException) throwable).code, ((StateException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable((List) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Identical to case 11.
            case 13: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof StateException ? Lists.ofArray(new Object[]{((StateException) throwable).code, ((StateException) throwable).message, null}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable((List) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            case 14: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    // A PlatformException fills all three entries from its code, message and
                    // details, unlike the ChannelException and StateException branches, which
                    // leave the third entry null.
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    // No payload on success here, as also in cases 16, 17 and 19.
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Errors as in case 14; success sends result.value cast to DeviceInfo.
            case 15: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    // An OutcomeFailure value becomes null; any value that is not a DeviceInfo
                    // throws ClassCastException and the callback gets no reply.
                    var it = Lists.ofNullable((DeviceInfo) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Same as case 14, with no success payload.
            case 16: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            case 17: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            case 18: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    // Cast to the boxed Long, so an OutcomeFailure result is replied as null rather than as a
                    // number.
                    var it = Lists.ofNullable((Long) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Errors as in case 14; no success payload.
            case 19: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable(null);
                    callback.reply(it);
                }
                return ret;
            }

            // Errors as in case 14; success sends result.value cast to String, so a non-String
            // value other than OutcomeFailure throws ClassCastException with no reply.
            case 20: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable((String) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Errors as in case 14; success sends result.value cast to SessionInfo.
            case 21: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    var it = Lists.ofNullable((SessionInfo) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

            // Reached for every kind outside 0 to 21; errors as in case 14, success sends
            // result.value cast to ErrorInfo.
            default: {
                var result = (Outcome) object;
                var ret = Unit.INSTANCE;
                var throwable = Outcome.exceptionOrNull(result.value);
                if (throwable != null) {
                    var thr = throwable instanceof PlatformException ? Lists.ofArray(new Object[]{((PlatformException) throwable).code, ((PlatformException) throwable).message, ((PlatformException) throwable).details}) : Lists.ofArray(throwable.getClass().getSimpleName(), throwable.toString(), Strings.join("Cause: ", throwable.getCause(), ", Stacktrace: ", Log.getStackTraceString(throwable)));
                    callback.reply(thr);
                } else {
                    // Like every typed branch, result.value is tested for OutcomeFailure before
                    // the cast, so that case yields a null payload rather than a
                    // ClassCastException.
                    var it = Lists.ofNullable((ErrorInfo) (!((object = result.value) instanceof OutcomeFailure) ? object : null));
                    callback.reply(it);
                }
                return ret;
            }

        }
    }
}
