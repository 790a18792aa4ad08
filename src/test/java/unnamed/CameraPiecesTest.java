/*
 * These tests cover camera bridging pieces: CameraControlMessages wiring channels named with the
 * CONTROL prefix to a CameraControlApi, plus helpers for camera state, use cases, futures,
 * deferred actions, select steps and connection teardown. Channel tests send argument lists as if
 * from Dart through an engine messenger and compare the reply lists: a success wraps its value in
 * a one-element list, and a failure replies with code, message and details. Control records each
 * argument it receives, so the order of calls can be checked at the end.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraPiecesTest {
    /**
     * A method name is appended to this prefix to form each channel name.
     */
    private static final String CONTROL = "dev.flutter.pigeon.camera_android_camerax.CameraControl.";

    /** Answers each call at once; a negative zoom or index fails with a PlatformException. */
    static class Control extends CameraControlApi {
        /**
         * Only the second argument of each call is recorded, never the control.
         */
        final List<Object> calls = new ArrayList<>();

        Control() {
            super(new ProxyApiRegistrar(new PigeonCodec(1)));
        }

        public void enableTorch(Painter control, boolean torch, Transformer callback) {
            calls.add(torch);
            callback.invoke(new Outcome(null));
        }

        public void setZoomRatio(Painter control, double ratio, Transformer callback) {
            calls.add(ratio);
            // A ratio of -1.0 fails, with the ratio as details, giving the reply ["zoom", "out of
            // range", -1.0].
            callback.invoke(new Outcome(ratio < 0 ? new OutcomeFailure(new PlatformException("zoom", "out of range", ratio)) : null));
        }

        public void startFocusAndMetering(Painter control, Object action, Transformer callback) {
            calls.add(action);
            callback.invoke(new Outcome(new DeviceInfo()));
        }

        public void cancelFocusAndMetering(Painter control, Transformer callback) {
            calls.add("cancel");
            callback.invoke(new Outcome(null));
        }

        public void setExposureCompensationIndex(Painter control, long index, Transformer callback) {
            calls.add(index);
            callback.invoke(new Outcome(index));
        }
    }

    /**
     * The arguments travel as one list, and get() waits for the reply.
     */
    private static Object send(EngineAttachment messenger, String call, Object... args) throws Exception {
        return messenger.sendFromDart(CONTROL + call, Arrays.asList(args)).get();
    }

    @Test
    public void cameraControlChannelsReachTheApiAndReply() throws Exception {
        EngineAttachment messenger = new FlutterEngine().messenger;
        Control api = new Control();
        CameraControlMessages.setUp(messenger, api);
        Painter control = Painter.NOOP;
        assertEquals(Arrays.asList((Object) null), send(messenger, "enableTorch", control, true));
        assertEquals(Arrays.asList((Object) null), send(messenger, "setZoomRatio", control, 2.5));
        assertEquals(Arrays.asList("zoom", "out of range", -1.0), send(messenger, "setZoomRatio", control, -1.0));
        assertTrue(((List) send(messenger, "startFocusAndMetering", control, "action")).get(0) instanceof DeviceInfo);
        assertEquals(Arrays.asList((Object) null), send(messenger, "cancelFocusAndMetering", control));
        assertEquals(Arrays.asList(3L), send(messenger, "setExposureCompensationIndex", control, 3L));
        // Recorded arguments follow send order, including the zoom call that failed.
        assertEquals(Arrays.asList(true, 2.5, -1.0, "action", "cancel", 3L), api.calls);

        // Setting up with a null api removes the handlers from all five channels.
        CameraControlMessages.setUp(messenger, null);
        for (String call : new String[]{"enableTorch", "setZoomRatio", "startFocusAndMetering", "cancelFocusAndMetering", "setExposureCompensationIndex"}) {
            assertFalse(call, messenger.hasHandler(CONTROL + call));
        }
    }

    @Test
    public void noOpPainterAnswersWithItsDefaults() throws Exception {
        // The no-op painter returns itself from asSelf, and its createSegment future fails with
        // UnsupportedOp as the cause.
        Painter painter = Painter.NOOP;
        assertSame(painter, painter.asSelf());
        try {
            painter.createSegment(3).get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof UnsupportedOp);
        }
    }

    @Test
    public void cameraStateRequestsAndUseCases() {
        assertEquals(4, CameraState.PENDING_OPEN.getRaw());
        AndroidCameraDevice device = new AndroidCameraDevice();
        // Open states are equal, with equal hash codes, when they wrap the same device instance,
        // and differ for another device.
        assertEquals(new CameraStateOpen(device), new CameraStateOpen(device));
        assertEquals(new CameraStateOpen(device).hashCode(), new CameraStateOpen(device).hashCode());
        assertNotEquals(new CameraStateOpen(device), new CameraStateOpen(new AndroidCameraDevice()));

        RequestCloseById close = new RequestCloseById("0");
        // toString puts "CameraId-" before the id.
        assertEquals("RequestCloseById(CameraId-0)", close.toString());
        // Each request gets its own tracker, even when ids match.
        assertNotSame(close.tracker, new RequestCloseById("0").tracker);

        int[] cases = UseCaseSwitchMap.$SwitchMap$unnamed$CameraCaptureType;
        // The switch map is indexed by ordinal; IMAGE_CAPTURE maps to case 1.
        assertEquals(1, cases[CameraCaptureType.IMAGE_CAPTURE.ordinal()]);

        ShadowLog.clear();
        Object camera = new Object();
        // A successful outcome returns Unit and logs nothing.
        assertSame(Unit.INSTANCE, new UseCaseLogger(camera, 8).invoke(new Outcome(Unit.INSTANCE)));
        assertTrue(ShadowLog.getLogs().isEmpty());
        IllegalStateException error = new IllegalStateException("no dart");
        assertSame(Unit.INSTANCE, new UseCaseLogger(camera, 8).invoke(new Outcome(new OutcomeFailure(error))));
        // Across the two failing variants, 8 and 40, the error is logged under ZoomState and one
        // entry appears under Camera2CameraControl.
        new UseCaseLogger(camera, 40).invoke(new Outcome(new OutcomeFailure(error)));
        assertSame(error, ShadowLog.getLogsForTag("ZoomState").get(0).throwable);
        assertEquals(1, ShadowLog.getLogsForTag("Camera2CameraControl").size());
    }

    @Test
    public void nonCancellableFutureKeepsCancelFromItsInput() throws Exception {
        CompleterFuture input = new CompleterFuture(new FutureCompleter());
        PendingOp output = FutureUtils.nonCancellable(input);
        // Cancelling the wrapper succeeds, yet the input is not cancelled and can still complete;
        // the wrapper stays cancelled.
        assertTrue(output.cancel(true));
        assertFalse(input.isCancelled());
        input.set("value");
        assertEquals("value", input.get());
        try {
            output.get();
            fail();
        } catch (CancellationException expected) {
        }

        CompleterFuture failing = new CompleterFuture(new FutureCompleter());
        PendingOp follower = FutureUtils.nonCancellable(failing);
        // A failure of the input reaches the wrapper as the cause of an ExecutionException.
        failing.setFailure(new IllegalStateException("boom"));
        try {
            follower.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("boom", e.getCause().getMessage());
        }
        // An input that has already completed is returned as it is, without a wrapper.
        assertSame(input, FutureUtils.nonCancellable(input));

        FailedFuture first = new FailedFuture("first", 0);
        FailedFuture second = new FailedFuture("second", 0);
        FuturePair pair = new FuturePair() {
            public PendingOp first() { return first; }
            public PendingOp second() { return second; }
        };
        FailedFuture done = new FailedFuture(pair, 0);
        // For a pair, variant 0 returns the first future and variant 1 the second.
        assertSame(first, new NonCancellationPropagatingFunction(done, 0).apply(null));
        assertSame(second, new NonCancellationPropagatingFunction(done, 1).apply(null));
    }

    @Test
    public void deferredSelectAndConnectionSteps() {
        List<Object> events = new ArrayList<>();
        // The transformer stores each event it receives, so events shows what each deferred action
        // sends.
        TransformerHolder owner = new TransformerHolder(new Transformer() {
            public Object invoke(Object event) {
                return events.add(event);
            }
        });
        // Variant 0 sends StartEvent and variant 1 StopEvent, and both return Unit.
        assertSame(Unit.INSTANCE, new DeferredAction(owner, 0).invoke());
        new DeferredAction(owner, 1).invoke();
        assertEquals(Arrays.asList(StartEvent.INSTANCE, StopEvent.INSTANCE), events);

        DispatchContext context = new DispatchContext() {};
        SelectInstance select = new SelectInstance(context);
        CancelableStep step = new CancelableStep(select, null, null, null, null, null, null);
        List<Object> cancelled = new ArrayList<>();
        // Cancel with no registration does nothing; a DisposableHandle is disposed, and a
        // WaiterSegment gets the attempt index and the select's context.
        step.cancel();
        step.registration = (DisposableHandle) () -> cancelled.add("disposed");
        step.cancel();
        step.attempt = 2;
        step.registration = (WaiterSegment) (index, ctx) -> cancelled.add(index + ":" + (ctx == context));
        step.cancel();
        assertEquals(Arrays.asList("disposed", "2:true"), cancelled);

        ConnectionRegistry registry = new ConnectionRegistry();
        boolean[] scopeCancelled = {false};
        Connection connection = new Connection(registry, () -> scopeCancelled[0] = true);
        registry.connections.add(connection);
        // With closing set, handler 1 answers TRUE; handler 0 moves the connection to ClosedState,
        // removes it from the registry, completes the publisher so a later complete returns false,
        // and cancels the scope.
        connection.closing = true;
        assertEquals(Boolean.TRUE, new ConnectionCloseHandler(connection, 1).apply(Unit.INSTANCE));
        assertSame(Unit.INSTANCE, new ConnectionCloseHandler(connection, 0).apply(null));
        assertSame(ClosedState.INSTANCE, connection.state);
        assertTrue(registry.connections.isEmpty());
        assertFalse(connection.publisher.complete(Unit.INSTANCE));
        assertTrue(scopeCancelled[0]);
    }
}
