/*
 * These tests cover coroutine runtime pieces: uncaught-error dispatch, the default dispatcher
 * pool, named contexts, CoroutineBridge's lazy main handler and blocking calls, per-thread loop
 * handlers, how continuations resume, property-reference equality and the result boxes that flow
 * helpers pass to callbacks. The error test changes process-wide state, the thread's uncaught
 * handler and the static platform handler list, and restores both in a finally block.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutinePiecesTest {

    @Test
    public void uncaughtErrorsGoThroughHandlersToTheThreadHandler() {
        List<Throwable> reported = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler saved = thread.getUncaughtExceptionHandler();
        // Reports are collected instead of reaching the thread's real handler.
        thread.setUncaughtExceptionHandler((t, e) -> reported.add(e));
        IllegalStateException failure = new IllegalStateException("boom");
        // A handler that throws checks that its own failure is reported as well.
        CoroutineExceptionHandler failing = e -> { throw new IllegalArgumentException("handler broke"); };
        CoroutineExceptionHandlers.platformExceptionHandlers.add(failing);
        try {
            CoroutineErrors.dispatchUncaught(new NamedContext("io"), failure);
        } finally {
            CoroutineExceptionHandlers.platformExceptionHandlers.remove(failing);
            thread.setUncaughtExceptionHandler(saved);
        }
        // Two reports: first the handler's failure, with the original suppressed inside it, then
        // the original itself.
        assertEquals(2, reported.size());
        assertEquals("Exception while trying to handle coroutine exception", reported.get(0).getMessage());
        assertSame(failure, reported.get(0).getSuppressed()[0]);
        assertSame(failure, reported.get(1));
        // A suppressed diagnostic on the original names the context and has no stack trace.
        Throwable diagnostic = failure.getSuppressed()[0];
        assertEquals("CoroutineName(io)", diagnostic.getMessage());
        assertEquals(0, diagnostic.getStackTrace().length);
    }

    @Test
    public void defaultDispatcherRunsOnItsPoolAndRefusesClose() throws Exception {
        AtomicReference<String> ranOn = new AtomicReference<>();
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // A null context is accepted, and the latch waits up to 5 s for the task.
        DefaultDispatcher.instance.dispatch(null, () -> { ranOn.set(Thread.currentThread().getName()); done.countDown(); });
        assertTrue(done.await(5, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(ranOn.get().startsWith("DefaultDispatcher-worker-"));
        // close is refused, so the shared instance stays usable.
        assertThrows(UnsupportedOperationException.class, DefaultDispatcher.instance::close);
    }

    @Test
    public void namedContextsAreEqualByName() {
        assertEquals(new NamedContext("io"), new NamedContext("io"));
        assertEquals(new NamedContext("io").hashCode(), new NamedContext("io").hashCode());
        assertNotEquals(new NamedContext("io"), new NamedContext("ui"));
    }

    @Test
    public void bridgeBuildsItsHandlerOnceAndRunsBlocksOnTheIoDispatcher() {
        AtomicInteger built = new AtomicInteger();
        // Counts how often the main handler is built.
        Thunk mainHandler = () -> { built.incrementAndGet(); return new Handler(Looper.getMainLooper()); };
        CoroutineBridge bridge = new CoroutineBridge(null, null, null, DefaultDispatcher.instance, null, null,
                null, null, mainHandler, () -> null);
        // The handler is not built at construction, is built on the first getMainHandler and is
        // reused after that.
        assertEquals(0, built.get());
        assertSame(bridge.getMainHandler(), bridge.getMainHandler());
        assertEquals(1, built.get());
        assertSame(Looper.getMainLooper(), bridge.getMainHandler().getLooper());

        Transformer block = new Transformer() {
            @Override
            public Object invoke(Object continuation) {
                // The block returns its thread name only when handed a BlockingCall continuation,
                // which shows it ran through the bridge on a dispatcher worker.
                return continuation instanceof BlockingCall ? Thread.currentThread().getName() : null;
            }
        };
        assertTrue(((String) bridge.runBlockingOrNull(5000, block)).startsWith("DefaultDispatcher-worker-"));

        Transformer slow = new Transformer() {
            @Override
            public Object apply(Object continuation) {
                try {
                    Thread.sleep(10_000);
                } catch (InterruptedException e) {
                    return "cancelled";
                }
                return "late";
            }
        };
        // When the 50 ms limit passes first, the call returns null.
        assertNull(bridge.runBlockingOrNull(50, slow));
        // With the interrupt flag set, the call returns null and the flag is cleared afterwards.
        Thread.currentThread().interrupt();
        assertNull(bridge.runBlockingOrNull(5000, block));
        assertFalse(Thread.interrupted());
    }

    @Test
    public void eachThreadHasOneLoopHandler() throws Exception {
        // Repeated calls on one thread return the same handler, and another thread gets a
        // different one.
        LoopHandler mine = CurrentHandlerHolder.getCurrent();
        assertSame(mine, CurrentHandlerHolder.getCurrent());
        AtomicReference<LoopHandler> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(CurrentHandlerHolder.getCurrent()));
        thread.start();
        thread.join();
        assertNotSame(mine, other.get());
    }

    @Test
    public void continuationsStoreTheResultFlagTheLabelAndReenterTheirOwner() {
        List<Object> seen = new ArrayList<>();
        SuspendLambdaOwner owner = new SuspendLambdaOwner() {
            @Override
            public Object runBody(Continuation continuation) {
                SuspendingContinuation c = (SuspendingContinuation) continuation;
                seen.add(c.label);
                seen.add(c.result);
                return "owner";
            }
        };
        SuspendingContinuation suspending = new SuspendingContinuation(owner, null);
        // Resuming stores the result and sets the sign bit on the label, so label 2 reads
        // Integer.MIN_VALUE + 2, which is -2147483646.
        suspending.label = 2;
        assertEquals("owner", suspending.resumeWith("first"));
        assertEquals(List.of(Integer.MIN_VALUE + 2, "first"), seen);

        // The function gets a null argument and the continuation itself; bits 1 become MIN_VALUE +
        // 1, and the resumed value is stored.
        IteratorContinuation iterating = new IteratorContinuation((argument, continuation) -> {
            IteratorContinuation c = (IteratorContinuation) continuation;
            return argument == null ? c.bits + ":" + c.value : "wrong";
        }, suspending);
        iterating.bits = 1;
        assertEquals((Integer.MIN_VALUE + 1) + ":second", iterating.resumeWith("second"));

        // A fresh label of 0 reads Integer.MIN_VALUE after resuming.
        OwnerContinuation owned = new OwnerContinuation(c -> ((OwnerContinuation) c).label + ":" + ((OwnerContinuation) c).result, null);
        assertEquals(Integer.MIN_VALUE + ":third", owned.resumeWith("third"));
    }

    /** A property reference whose reflected form is itself, as when Kotlin reflection is absent. */
    static final class Ref extends PropertyReflection {
        Ref(Object receiver, String name) {
            // The name "size" yields the signature "getsize()I".
            super(receiver, CoroutinePiecesTest.class, name, "get" + name + "()I", 0);
        }

        @Override
        public ReflectedCallable computeReflected() {
            // Returning this makes comparisons use this object as its own reflected form.
            return this;
        }
    }

    @Test
    public void propertyReferencesCompareByOwnerNameSignatureAndReceiver() {
        Object receiver = new Object();
        assertEquals(new Ref(receiver, "size"), new Ref(receiver, "size"));
        // The hash code ignores the receiver, while equals does not.
        assertEquals(new Ref(receiver, "size").hashCode(), new Ref(null, "size").hashCode());
        assertNotEquals(new Ref(receiver, "size"), new Ref(null, "size"));
        assertNotEquals(new Ref(receiver, "size"), new Ref(receiver, "length"));
        // toString notes that Kotlin reflection is absent.
        assertEquals("property size (Kotlin reflection is not available)", new Ref(null, "size").toString());
        ReflectedProperty other = new ReflectedProperty() {
            @Override
            public boolean equals(Object o) {
                return o instanceof Ref;
            }
        };
        // Comparing with a ReflectedProperty gives true here, where that object's own equals
        // accepts any Ref.
        assertTrue(new Ref(null, "size").equals(other));
    }

    @Test
    public void flowUtilsDeliverSuccessAndFailureBoxes() {
        List<Outcome> boxes = new ArrayList<>();
        Transformer callback = new Transformer() {
            @Override
            public Object handleResult(Object result) {
                boxes.add((Outcome) result);
                return null;
            }
        };
        // A plain value arrives boxed as itself, and a FlowFailure arrives boxed as an
        // OutcomeFailure; exceptionOrNull gives null for the first and the failure for the second.
        FlowUtilsKt.emitValue(callback, "value");
        FlowFailure failure = new FlowFailure();
        FlowUtilsKt.emitCallback(callback, failure);
        assertEquals("value", boxes.get(0).value);
        assertNull(Outcome.exceptionOrNull(boxes.get(0).value));
        assertTrue(boxes.get(1).value instanceof OutcomeFailure);
        assertSame(failure, Outcome.exceptionOrNull(boxes.get(1).value));
    }
}
