/*
 * Forwards a host-side call whose argument is a two-element list of a Long id and a PigeonRequest.
 * The request is converted with ApiBridge.toPayload and sent through the owner's host sender,
 * wrapped in a MessageCall whose code is picked by index. On success the reply is built from a
 * null value. On failure the reply is a three-element error list. The four switch branches are
 * identical except for that code.
 */
package unnamed;

import android.util.Log;

import java.util.List;

/**
 * One instance is bound per call code, so the same owner can serve several channels that differ
 * only in the code they forward.
 */
public final class AsyncMessageDispatcher implements ValueHandler {
    /**
     * Picks the MessageCall code: 0 gives 1, 1 gives 2, 2 gives 3, and any other value falls to
     * the default branch, which gives 4.
     */
    public final int index;
    public final ApiBridge owner;

    public AsyncMessageDispatcher(ApiBridge apiBridge, int i) {
        this.index = i;
        this.owner = apiBridge;
    }

    /**
     * Argument checks and casts run outside the try. A null or mistyped argument therefore throws
     * to the caller instead of producing an error reply.
     */
    @Override // unnamed.ValueHandler
    public final void accept(Object obj, ReplyCallback replyCallback) {
        List reply;
        switch (this.index) {
            case 0: {
                // Calling getClass() on a null reference throws NullPointerException, so this line
                // rejects a null message before the cast.
                obj.getClass();
                List list = (List) obj;
                Object idArg = list.get(0);
                idArg.getClass();
                // The id must be boxed as a Long; an Integer here throws ClassCastException.
                long longValue = ((Long) idArg).longValue();
                Object requestArg = list.get(1);
                requestArg.getClass();
                PigeonRequest request = (PigeonRequest) requestArg;
                try {
                    MessageSender messageSender = this.owner.host.sender;
                    Payload payload = ApiBridge.toPayload(request);
                    // The second MessageCall argument is the call code, 1 for index 0.
                    messageSender.send(longValue, new MessageCall(payload, 1));
                    reply = Lists.ofNullable(null);
                } catch (Throwable th) {
                    // A PlatformException keeps its own code, message and details. Any other
                    // Throwable becomes its simple class name, its toString(), and a text joined
                    // from its cause and the Log stack trace.
                    if (th instanceof PlatformException) {
                        PlatformException platformException = (PlatformException) th;
                        reply = Lists.ofArray(new Object[]{platformException.code, platformException.message, platformException.details});
                    } else {
                        reply = Lists.ofArray(new String[]{th.getClass().getSimpleName(), th.toString(), Strings.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                // The reply is sent exactly once on every path through this branch, whether the
                // send succeeded or threw.
                replyCallback.reply(reply);
                return;
            }
            case 1: {
                obj.getClass();
                List list = (List) obj;
                Object idArg = list.get(0);
                idArg.getClass();
                long longValue2 = ((Long) idArg).longValue();
                Object requestArg = list.get(1);
                requestArg.getClass();
                PigeonRequest request2 = (PigeonRequest) requestArg;
                try {
                    MessageSender messageSender2 = this.owner.host.sender;
                    Payload payload2 = ApiBridge.toPayload(request2);
                    // Same flow as the first branch, with call code 2.
                    messageSender2.send(longValue2, new MessageCall(payload2, 2));
                    reply = Lists.ofNullable(null);
                } catch (Throwable th2) {
                    if (th2 instanceof PlatformException) {
                        PlatformException platformException2 = (PlatformException) th2;
                        reply = Lists.ofArray(new Object[]{platformException2.code, platformException2.message, platformException2.details});
                    } else {
                        reply = Lists.ofArray(new String[]{th2.getClass().getSimpleName(), th2.toString(), Strings.join("Cause: ", th2.getCause(), ", Stacktrace: ", Log.getStackTraceString(th2))});
                    }
                }
                replyCallback.reply(reply);
                return;
            }
            case 2: {
                obj.getClass();
                List list = (List) obj;
                Object idArg = list.get(0);
                idArg.getClass();
                long longValue3 = ((Long) idArg).longValue();
                Object requestArg = list.get(1);
                requestArg.getClass();
                PigeonRequest request3 = (PigeonRequest) requestArg;
                try {
                    MessageSender messageSender3 = this.owner.host.sender;
                    Payload payload3 = ApiBridge.toPayload(request3);
                    // Same flow, with call code 3.
                    messageSender3.send(longValue3, new MessageCall(payload3, 3));
                    reply = Lists.ofNullable(null);
                } catch (Throwable th3) {
                    if (th3 instanceof PlatformException) {
                        PlatformException platformException3 = (PlatformException) th3;
                        reply = Lists.ofArray(new Object[]{platformException3.code, platformException3.message, platformException3.details});
                    } else {
                        reply = Lists.ofArray(new String[]{th3.getClass().getSimpleName(), th3.toString(), Strings.join("Cause: ", th3.getCause(), ", Stacktrace: ", Log.getStackTraceString(th3))});
                    }
                }
                replyCallback.reply(reply);
                return;
            }
            // Reached for every index other than 0, 1 and 2.
            default: {
                obj.getClass();
                List list = (List) obj;
                Object idArg = list.get(0);
                idArg.getClass();
                long longValue4 = ((Long) idArg).longValue();
                Object requestArg = list.get(1);
                requestArg.getClass();
                PigeonRequest request4 = (PigeonRequest) requestArg;
                try {
                    MessageSender messageSender4 = this.owner.host.sender;
                    Payload payload4 = ApiBridge.toPayload(request4);
                    // Same flow, with call code 4.
                    messageSender4.send(longValue4, new MessageCall(payload4, 4));
                    reply = Lists.ofNullable(null);
                } catch (Throwable th4) {
                    if (th4 instanceof PlatformException) {
                        PlatformException platformException4 = (PlatformException) th4;
                        reply = Lists.ofArray(new Object[]{platformException4.code, platformException4.message, platformException4.details});
                    } else {
                        reply = Lists.ofArray(new String[]{th4.getClass().getSimpleName(), th4.toString(), Strings.join("Cause: ", th4.getCause(), ", Stacktrace: ", Log.getStackTraceString(th4))});
                    }
                }
                replyCallback.reply(reply);
                return;
            }
        }
    }
}
