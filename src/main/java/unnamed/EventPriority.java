package unnamed;

/**
 * Priority of a transport context; events are loaded for upload in this order.
 */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
