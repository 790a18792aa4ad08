package unnamed;

public final class RequestCloseById extends cm {
    public final String cameraId;
    public final pu tracker;

    public RequestCloseById(String cameraId) {
        this.cameraId = cameraId;
        // Each request gets its own fresh tracker; none is shared between requests.
        this.tracker = new pu();
    }

    public String toString() {
        return "RequestCloseById(" + lk.b(this.cameraId) + ')';
    }
}
