/*
 * Exercises host-side glue under Robolectric: channels that route requests to a host API and turn
 * its exceptions into error replies, and per-kind reply encoding of outcomes. It also covers a
 * listener registry teardown, a suspending entry that resumes waiting callbacks, main-thread event
 * dispatch, font selection and loading, and an executor-closing callback. Replies are lists: one
 * element on success, code, message and details on failure.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.alwird.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostPiecesTest {
    @Test
    public void pigeonHostApiSendsAndReplies() throws Exception {
        List<Integer> codes = new ArrayList<>();
        ApiBridge api = new ApiBridge(new ApiHost((id, call) -> {
            // Ids 7 and 8 make the host throw; any other id records the call's code.
            if (id == 7) throw new PlatformException("busy", "try later", "x");
            if (id == 8) throw new IllegalStateException("boom");
            codes.add(call.code);
        }));
        EngineAttachment messenger = new EngineAttachment();
        for (int i = 0; i < 4; i++) {
            // Each channel gets its own dispatcher and handler; a successful call replies with a
            // one-element list holding null.
            new BackDispatcher(messenger, "api" + i, new PigeonCodec(0), null).setMessageHandler(new AsyncMessageDispatcher(api, i));
            assertEquals(Arrays.asList((Object) null), messenger.sendFromDart("api" + i, Arrays.asList((long) i, new PigeonRequest())).get());
        }
        assertEquals(Arrays.asList(1, 2, 3, 4), codes);
        // A PlatformException keeps its own code, message and details in the reply.
        assertEquals(Arrays.asList("busy", "try later", "x"), messenger.sendFromDart("api0", Arrays.asList(7L, new PigeonRequest())).get());
        List error = (List) messenger.sendFromDart("api3", Arrays.asList(8L, new PigeonRequest())).get();
        // Other exceptions are reported by simple class name, toString, and a details string
        // beginning with the cause and stack trace.
        assertEquals("IllegalStateException", error.get(0));
        assertEquals("java.lang.IllegalStateException: boom", error.get(1));
        assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: boom"));
        // A null handler removes the channel's handler from the messenger.
        new BackDispatcher(messenger, "api0", new PigeonCodec(0), null).setMessageHandler(null);
        assertFalse(messenger.hasHandler("api0"));
    }

    /**
     * Feeds one outcome to a dispatcher of the given kind, checks it returns Unit, and returns
     * whatever reached the reply sink.
     */
    private static Object reply(int kind, Object outcome) {
        Object[] got = new Object[1];
        assertSame(Unit.INSTANCE, new ResultDispatcher(reply -> got[0] = reply, kind).handleResult(new Outcome(outcome)));
        return got[0];
    }

    @Test
    public void pigeonRepliesPerKind() {
        assertEquals(Arrays.asList((Object) null), reply(0, "ignored"));
        assertEquals(Arrays.asList(5L), reply(18, 5L));
        assertEquals(Arrays.asList("abc"), reply(20, "abc"));
        // Each kind recognizes only its own exception type, so kind 6 reports a PlatformException
        // like any other exception.
        List generic = (List) reply(1, new OutcomeFailure(new IllegalArgumentException("bad")));
        assertEquals(Arrays.asList("IllegalArgumentException", "java.lang.IllegalArgumentException: bad"), generic.subList(0, 2));
        assertEquals(Arrays.asList("c", "m", null), reply(6, new OutcomeFailure(new ChannelException("c", "m"))));
        assertEquals(Arrays.asList("s", "m", null), reply(11, new OutcomeFailure(new StateException("s", "m"))));
        assertEquals(Arrays.asList("p", "m", 3), reply(14, new OutcomeFailure(new PlatformException("p", "m", 3))));
        assertEquals("PlatformException", ((List) reply(6, new OutcomeFailure(new PlatformException("p", "m", 3)))).get(0));
    }

    @Test
    public void registriesEntriesAndListeners() {
        ListenerRegistry registry = new ListenerRegistry();
        ListenerHost host = new ListenerHost();
        host.started = true;
        ListenerObserver observer = new ListenerObserver();
        Listener listener = new Listener(host, observer);
        host.listener = listener;
        registry.listeners.values[0] = listener;
        registry.listeners.size = 1;
        // A listener whose host points back to it is torn down: the host is cancelled and reset,
        // the listener is detached from host and observer, and its array slot is cleared.
        registry.unregisterAll();
        assertTrue(host.cancelled && host.reset);
        assertFalse(host.started || host.abandoned);
        assertNull(host.listener);
        assertNull(listener.observer);
        assertEquals(0, registry.listeners.size);
        assertNull(registry.listeners.values[0]);
        ListenerHost wrong = new ListenerHost();
        wrong.listener = new Listener(wrong, null);
        registry.listeners.values[0] = new Listener(wrong, null);
        registry.listeners.size = 1;
        // If the host holds a different listener, IllegalArgumentException is thrown and the size
        // stays 1.
        assertThrows(IllegalArgumentException.class, registry::unregisterAll);
        assertEquals(1, registry.listeners.size);
        registry.listeners.values[0] = new Listener(new ListenerHost(), null);
        // A host with no listener raises IllegalStateException instead.
        assertThrows(IllegalStateException.class, registry::unregisterAll);

        ConfigurableEntry entry = new ConfigurableEntry(null, true);
        // The default settings carry kind 17, the entry as first element, and functions that
        // register a callback and yield the completed value.
        BackDispatcher clause = entry.createDefaultSettings();
        assertEquals(17, clause.kind);
        assertSame(entry, clause.first);
        List<Object> resumed = new ArrayList<>();
        // Before completion convertResult registers the callback and returns SUSPENDED; complete
        // then resumes both waiting callbacks with the same value.
        assertSame(EntryBase.SUSPENDED, entry.convertResult(resumed::add));
        ((Function3) clause.second).invoke(entry, (ResultHolder) resumed::add, null);
        entry.complete("done");
        assertEquals(Arrays.asList("done", "done"), resumed);
        assertEquals("done", entry.convertResult(resumed::add));
        assertEquals("done", ((Function3) clause.third).invoke(entry, null, "done"));
        ConfigurableEntry failed = new ConfigurableEntry(null, true);
        failed.complete(new OutcomeFailure(new IllegalStateException("no")));
        // A failure outcome makes convertResult throw the wrapped exception.
        assertThrows(IllegalStateException.class, () -> failed.convertResult(resumed::add));

        List<EventValue> events = new ArrayList<>();
        DispatchingListener dispatching = new DispatchingListener(new DispatchHost(new Handler(Looper.getMainLooper()), events::add));
        EventValue value = new EventValue() {};
        // onEvent only posts to the handler, so nothing arrives until the main looper is idled.
        dispatching.onEvent(value);
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(value), events);
    }

    @Test
    public void fontsAndLoaderCallback() throws Exception {
        FontEntry regular = new FontEntry(400, false), bold = new FontEntry(700, false), semiItalic = new FontEntry(600, true);
        FontEntry[] fonts = {regular, bold, semiItalic};
        // Style 0 picks the 400 upright entry and style 3 the 700 entry; of two equal 600 italic
        // entries the earlier wins, and an empty array gives null.
        assertSame(regular, FontTypefaceLoader.findBestFont(fonts, 0));
        assertSame(bold, FontTypefaceLoader.findBestFont(fonts, 3));
        assertSame(semiItalic, FontTypefaceLoader.findBestFont(new FontEntry[] {semiItalic, new FontEntry(600, true)}, 2));
        assertNull(FontTypefaceLoader.findBestFont(new FontEntry[0], 0));
        Context context = RuntimeEnvironment.getApplication();
        FontTypefaceLoader loader = new FontTypefaceLoader() {
            public android.graphics.Typeface createFromResourcesFontXml(Context c, FontFamilyEntry f, android.content.res.Resources r, int id) { return null; }
            public android.graphics.Typeface createFromFontInfo(Context c, FontEntry[] f, int style) { return null; }
        };
        // Loading a raw resource font returns a typeface and leaves no file in the cache
        // directory.
        assertNotNull(loader.createFromResourcesFontFile(context, context.getResources(), R.raw.adhan, "adhan", 0));
        assertEquals(0, context.getCacheDir().list().length);

        // A FontQuery gives fail reason -1, a non-list query with last argument 1 gives -3, and a
        // null query throws.
        assertEquals(-1, ((FontFetchResult) new FontLoadTask("f", context, new FontQuery(), 0, 0).call()).failReason);
        assertThrows(NullPointerException.class, () -> new FontLoadTask("f", context, null, 0, 0).call());
        assertEquals(-3, ((FontFetchResult) new FontLoadTask("f", context, "not a list", 0, 1).call()).failReason);

        TaskCallback delegate = new TaskCallback() {
            public void onError(Throwable error) { throw new IllegalStateException(error); }
            public void onSuccess(BackDispatcher result) {}
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new ExecutorShutdownCallback(delegate, executor).onSuccess(null);
        assertTrue(executor.isShutdown());
        ThreadPoolExecutor executor2 = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // The delegate's exception propagates from onError, yet the executor is still shut down.
        assertThrows(IllegalStateException.class, () -> new ExecutorShutdownCallback(delegate, executor2).onError(new RuntimeException()));
        assertTrue(executor2.isShutdown());
    }
}
