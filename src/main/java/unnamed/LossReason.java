package unnamed;

/**
 * Why events were dropped before upload (spelling as the transport library has it).
 */
public enum LossReason {
    INVALID_PAYLOD
}
