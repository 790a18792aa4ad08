package unnamed;

import java.util.regex.Pattern;

/**
 * One pending topic operation: the operation and the topic name.
 */
public final class PendingItem {
    /** Valid topic names. */
    public static final Pattern FORMAT = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String operation;
    public final String topic;

    public PendingItem(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
