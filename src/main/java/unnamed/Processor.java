package unnamed;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * The queue of pending topic operations ("op!topic" strings); also the lock for reading it.
 */
public final class Processor {
    public final ArrayDeque<String> queue = new ArrayDeque<>();

    /**
     * The step TranscribeTask mode 0 forwards to. Nothing in the tree creates that mode or says
     * what the step does with its operands, so it does nothing with them.
     */
    public void process(Request first, Request second, Payload2 firstPayload, Payload2 secondPayload, Map.Entry entry) {
    }
}
