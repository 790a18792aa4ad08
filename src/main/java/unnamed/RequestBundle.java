/*
 * Immutable holder that groups a pending request with its callback and its listener, and adds no
 * behavior.
 */
package unnamed;

public final class RequestBundle {
  public final RequestCallback callback;
  public final PendingRequest request;
  public final RequestListener listener;

  public RequestBundle(
      PendingRequest request, RequestCallback callback, RequestListener listener) {
    this.request = request;
    this.callback = callback;
    this.listener = listener;
  }
}
