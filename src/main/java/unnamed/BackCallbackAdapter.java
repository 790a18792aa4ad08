/*
 * Adapts the platform back-animation callback to one of two targets, selected by kind. Kind 0
 * treats the target as a PredictiveBackHost and forwards each phase as a named method call on the
 * Flutter engine's back-gesture channel, once the host confirms it is still attached. Any other
 * kind treats the target as a BackTarget and drives its BackDispatcher and BackGestureStack. In
 * that mode, onBackStarted registers the target and starts a gesture; progress reaches the
 * callback only while the target is registered and active at priority -1. onBackInvoked completes
 * the target, while onBackCancelled clears the stack's active gesture, sets its state to idle and
 * unregisters the target.
 */
package unnamed;

import android.util.Log;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    /**
     * Selects the mode: 0 expects a PredictiveBackHost target and any other value expects a
     * BackTarget. A mismatched target fails its cast on the first event.
     */
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackCancelled() {
        PredictiveBackHost predictiveBackHost;
        FlutterActivityAndFragmentDelegate flutterActivityAndFragmentDelegate;
        switch (this.kind) {
            case 0:
                predictiveBackHost = (PredictiveBackHost) this.target;
                // Nothing is sent when the host reports it is no longer attached for this event.
                if (predictiveBackHost.stillAttachedForEvent("cancelBackGesture")) {
                    flutterActivityAndFragmentDelegate = predictiveBackHost.delegate;
                    flutterActivityAndFragmentDelegate.ensureAlive();
                    // Without an engine, only a warning is logged and the event is dropped.
                    if (flutterActivityAndFragmentDelegate.flutterEngine != null) {
                        // No arguments and no result callback are needed to cancel.
                        flutterActivityAndFragmentDelegate.flutterEngine.backGestureChannel.channel.invokeMethod("cancelBackGesture", null, null);
                        return;
                    }
                    Log.w("FlutterActivityAndFragmentDelegate", "Invoked cancelBackGesture() before FlutterFragment was attached to an Activity.");
                    return;
                }
                return;
            default:
                BackTarget backTarget = (BackTarget) this.target;
                BackDispatcher backDispatcher = backTarget.dispatcher;
                // A target not added to any dispatcher is reported through Checks.fail, and no
                // gesture state is touched.
                if (backDispatcher == null) {
                    Checks.fail("This input is not added to any dispatcher.");
                    return;
                }
                // A cancel without a prior start first opens a gesture with no event data. The
                // stack then has an active entry that the check below can clear.
                if (!backTarget.registered) {
                    backDispatcher.startGesture(backTarget, null);
                }
                BackGestureStack gestureStack = (BackGestureStack) backDispatcher.stack;
                gestureStack.getClass();
                // Only the gesture this input started at priority -1 is cancelled here
                if (backTarget.equals(gestureStack.activeInput) && -1 == gestureStack.activePriority) {
                    // Prefers the callback cached when the gesture began, falling back to a lookup
                    // at priority -1.
                    BackCallback callback = gestureStack.activeCallback;
                    if (callback == null) {
                        callback = gestureStack.findCallback(-1);
                    }
                    // The active fields are reset before cancel() runs, so while the callback
                    // executes the stack already shows no active gesture.
                    gestureStack.activeCallback = null;
                    gestureStack.activePriority = 0;
                    gestureStack.activeInput = null;
                    if (callback != null) {
                        callback.cancel();
                    }
                    StateHolder state = gestureStack.state;
                    state.getClass();
                    state.update(null, IdleState.INSTANCE);
                }
                // Clearing the flag lets the next onBackStarted open a fresh gesture.
                backTarget.registered = false;
                return;
        }
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackInvoked() {
        PredictiveBackHost predictiveBackHost;
        FlutterActivityAndFragmentDelegate flutterActivityAndFragmentDelegate;
        switch (this.kind) {
            case 0:
                predictiveBackHost = (PredictiveBackHost) this.target;
                if (predictiveBackHost.stillAttachedForEvent("commitBackGesture")) {
                    flutterActivityAndFragmentDelegate = predictiveBackHost.delegate;
                    flutterActivityAndFragmentDelegate.ensureAlive();
                    if (flutterActivityAndFragmentDelegate.flutterEngine != null) {
                        flutterActivityAndFragmentDelegate.flutterEngine.backGestureChannel.channel.invokeMethod("commitBackGesture", null, null);
                        return;
                    }
                    Log.w("FlutterActivityAndFragmentDelegate", "Invoked commitBackGesture() before FlutterFragment was attached to an Activity.");
                    return;
                }
                return;
            // Committing the gesture is delegated entirely to the target's complete().
            default:
                ((BackTarget) this.target).complete();
                return;
        }
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackProgressed(BackEvent backEvent) {
        PredictiveBackHost predictiveBackHost;
        FlutterActivityAndFragmentDelegate flutterActivityAndFragmentDelegate;
        switch (this.kind) {
            case 0:
                predictiveBackHost = (PredictiveBackHost) this.target;
                if (predictiveBackHost.stillAttachedForEvent("updateBackGestureProgress")) {
                    flutterActivityAndFragmentDelegate = predictiveBackHost.delegate;
                    flutterActivityAndFragmentDelegate.ensureAlive();
                    if (flutterActivityAndFragmentDelegate.flutterEngine != null) {
                        // Progress carries the platform event, converted by BackEventArgs.toMap,
                        // as the method argument.
                        flutterActivityAndFragmentDelegate.flutterEngine.backGestureChannel.channel.invokeMethod("updateBackGestureProgress", BackEventArgs.toMap(backEvent), null);
                        return;
                    }
                    Log.w("FlutterActivityAndFragmentDelegate", "Invoked updateBackGestureProgress() before FlutterFragment was attached to an Activity.");
                    return;
                }
                return;
            default:
                // Rejects a null event before it is converted.
                backEvent.getClass();
                BackTarget backTarget = (BackTarget) this.target;
                BackEventData eventData = BackEventMapper.fromBackEvent(backEvent);
                BackDispatcher backDispatcher = backTarget.dispatcher;
                if (backDispatcher == null) {
                    Checks.fail("This input is not added to any dispatcher.");
                    return;
                } else if (!backTarget.registered) {
                    return;
                } else {
                    BackGestureStack gestureStack = (BackGestureStack) backDispatcher.stack;
                    gestureStack.getClass();
                    // Progress is applied only while this target owns the active gesture at
                    // priority -1. Otherwise the state is left unchanged.
                    if (backTarget.equals(gestureStack.activeInput) && -1 == gestureStack.activePriority) {
                        BackCallback callback = gestureStack.activeCallback;
                        if (callback == null) {
                            callback = gestureStack.findCallback(-1);
                        }
                        if (callback != null) {
                            // The callback's handler host is cast to FragmentStack, so progress is
                            // routed into fragment transition effects.
                            BackHandler handler = callback.handler;
                            BackProgressEvent progressEvent = new BackProgressEvent(eventData);
                            FragmentStack fragmentStack = (FragmentStack) handler.host;
                            if (FragmentStack.isLoggable(2)) {
                                Log.v("FragmentManager", "handleOnBackProgressed. PREDICTIVE_BACK = true fragment manager " + fragmentStack);
                            }
                            // Only a pending transition receives progress. Its controllers are
                            // collected from a one-element list holding that transition.
                            if (fragmentStack.pendingTransition != null) {
                                for (EffectsController controller : fragmentStack.collectControllers(new ArrayList<>(Collections.singletonList(fragmentStack.pendingTransition)), 0, 1)) {
                                    controller.getClass();
                                    if (FragmentStack.isLoggable(2)) {
                                        Log.v("FragmentManager", "SpecialEffectsController: Processing Progress " + progressEvent.progress);
                                    }
                                    // Gathers the effects of every operation of the controller
                                    // into a single list.
                                    ArrayList operations = controller.operations;
                                    ArrayList effects = new ArrayList<>();
                                    int size = operations.size();
                                    int i = 0;
                                    while (i < size) {
                                        Object operation = operations.get(i);
                                        i++;
                                        ((EffectOperation) operation).getClass();
                                        MutableCollectionOps.addAll(((EffectOperation) operation).effects, effects);
                                    }
                                    // Converting through a set drops duplicates, so an effect
                                    // shared by several operations receives each progress event
                                    // once.
                                    List distinctEffects = Sequences.toList(CollectionsUtil.toSet(effects));
                                    int effectCount = distinctEffects.size();
                                    for (int j = 0; j < effectCount; j++) {
                                        ((TransitionEffect) distinctEffects.get(j)).onProgress(progressEvent, controller.container);
                                    }
                                }
                                Iterator iterator = fragmentStack.changeListeners.iterator();
                                if (iterator.hasNext()) {
                                    iterator.next().getClass();
                                    Failures.raise();
                                    return;
                                }
                            }
                        }
                        // The state records the new progress even when no callback was found.
                        StateHolder state = gestureStack.state;
                        ProgressState progressState = new ProgressState(eventData);
                        state.getClass();
                        state.update(null, progressState);
                    }
                    return;
                }
        }
    }

    @Override // android.window.OnBackAnimationCallback
    public final void onBackStarted(BackEvent backEvent) {
        PredictiveBackHost predictiveBackHost;
        FlutterActivityAndFragmentDelegate flutterActivityAndFragmentDelegate;
        switch (this.kind) {
            case 0:
                predictiveBackHost = (PredictiveBackHost) this.target;
                if (predictiveBackHost.stillAttachedForEvent("startBackGesture")) {
                    flutterActivityAndFragmentDelegate = predictiveBackHost.delegate;
                    flutterActivityAndFragmentDelegate.ensureAlive();
                    if (flutterActivityAndFragmentDelegate.flutterEngine != null) {
                        // The start event's data is sent as the argument, as with progress.
                        flutterActivityAndFragmentDelegate.flutterEngine.backGestureChannel.channel.invokeMethod("startBackGesture", BackEventArgs.toMap(backEvent), null);
                        return;
                    }
                    Log.w("FlutterActivityAndFragmentDelegate", "Invoked startBackGesture() before FlutterFragment was attached to an Activity.");
                    return;
                }
                return;
            default:
                // Rejects a null event before it is converted.
                backEvent.getClass();
                BackTarget backTarget = (BackTarget) this.target;
                BackEventData eventData = BackEventMapper.fromBackEvent(backEvent);
                BackDispatcher backDispatcher = backTarget.dispatcher;
                if (backDispatcher == null) {
                    Checks.fail("This input is not added to any dispatcher.");
                    return;
                }
                // Only the first start registers. A repeated onBackStarted while registered does
                // nothing, so a gesture is never started twice.
                if (!backTarget.registered) {
                    backDispatcher.startGesture(backTarget, eventData);
                    backTarget.registered = true;
                    return;
                }
                return;
        }
    }
}
