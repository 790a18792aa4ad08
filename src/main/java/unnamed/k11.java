package unnamed;

/**
 * The future type every future here implements; the same as PendingOp.
 */
public interface k11 extends PendingOp {
}
