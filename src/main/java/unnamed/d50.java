package unnamed;

/**
 * A registration that b() disposes of.
 */
public interface d50 {
    void b();
}
