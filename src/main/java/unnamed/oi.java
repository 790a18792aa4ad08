package unnamed;

/**
 * A result that leads to two further futures.
 */
public interface oi {
    k11 a();

    k11 b();
}
