/*
 * Forwards each event to the host's dispatcher as a DispatchTask instead of handling it inline.
 */
package unnamed;

public final class DispatchingListener implements ValueListener {
    public final DispatchHost host;

    public DispatchingListener(DispatchHost host) {
        this.host = host;
    }

    @Override
    public final void onEvent(EventValue value) {
        this.host.dispatcher.post(new DispatchTask(0, this, value));
    }
}
