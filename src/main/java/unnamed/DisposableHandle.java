package unnamed;

/**
 * A registration that b() disposes of.
 */
public interface DisposableHandle {
    void b();
}
