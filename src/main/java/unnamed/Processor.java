package unnamed;

import java.util.ArrayDeque;

/**
 * The queue of pending topic operations ("op!topic" strings); also the lock for reading it.
 */
public final class Processor {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
}
