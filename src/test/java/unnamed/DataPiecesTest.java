/*
 * Unit tests for small data helpers, run on the plain JVM. They cover a one-entry read-only map,
 * an array-backed read-only list with its sublists and iterators, and a lookup over hash-sorted
 * keys. They also cover index range checks, Gson adapters for Calendar and Locale, switch-map
 * tables, a generic array type, a lazily read cached state and a size lookup that climbs a chain
 * of nodes. Each test builds its objects directly, so no test depends on another's state.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.GsonTypes;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.ConcurrentModificationException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Collections, JSON adapters and holders; plain Java, so no Robolectric. */
public class DataPiecesTest {

    /**
     * The map must agree with Map.of("k", "v") on every read, on equals from both sides, and on
     * hashCode and toString, while any write throws.
     */
    @Test
    public void singletonMapReadsLikeAMapAndRefusesChanges() {
        // Key and value arrive packed in one two-element array, key first.
        ImmutableSingletonMap map = new ImmutableSingletonMap(new Object[] {"k", "v"});
        assertEquals("v", map.get("k"));
        assertNull(map.get("x"));
        // A null key is answered with null rather than an exception.
        assertNull(map.get(null));
        assertTrue(map.containsKey("k") && map.containsValue("v") && !map.containsValue("k"));
        assertEquals(Set.of("k"), map.keySet());
        assertEquals(List.of("v"), map.values());
        assertEquals(Map.of("k", "v").entrySet(), map.entrySet());
        // Equality is checked in both directions, so the JDK map's equals must also accept this
        // map, not only the reverse.
        assertTrue(map.equals(Map.of("k", "v")) && Map.of("k", "v").equals(map));
        assertNotEquals(map, Map.of("k", "w"));
        assertEquals(Map.of("k", "v").hashCode(), map.hashCode());
        assertEquals("{k=v}", map.toString());
        assertThrows(UnsupportedOperationException.class, () -> map.put("a", "b"));
        assertThrows(UnsupportedOperationException.class, () -> map.remove("k"));
    }

    @Test
    public void immutableListsSubListsAndIterators() {
        Object[] backing = {"a", "b", "c", "d"};
        // The list is told its length is 3 over a four-element array, so "d" lies outside it and
        // get(3) must throw even though the array has an index 3.
        ImmutableObjectList list = new ImmutableObjectList(backing, 3);
        assertEquals(List.of("a", "b", "c"), list);
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        Object[] copy = new Object[3];
        // copyIntoArray returns how many elements it copied: 3 here, filling the whole target.
        assertEquals(3, list.copyIntoArray(copy));
        assertArrayEquals(new Object[] {"a", "b", "c"}, copy);

        // subList(1, 3) shares the same array and records absolute offsets 1 and 3 into it, while
        // its own indexes stay relative: tail.get(2) fails because tail holds 2 items, and
        // tail.subList(1, 2) maps to absolute index 2, which is "c".
        FrozenList tail = list.subList(1, 3);
        assertEquals(List.of("b", "c"), tail);
        assertSame(backing, tail.backingArray());
        assertEquals(1, tail.startOffset());
        assertEquals(3, tail.endOffset());
        assertEquals(List.of("c"), tail.subList(1, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> tail.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> tail.subList(1, 3));

        // Starting at 1, next returns "b" and the following previous returns that same "b", then
        // "a". One more previous runs past the start and throws. Valid start positions are 0 to
        // size, so 4 is rejected.
        ListIterator it = list.listIterator(1);
        assertEquals("b", it.next());
        assertEquals("b", it.previous());
        assertEquals("a", it.previous());
        assertThrows(NoSuchElementException.class, it::previous);
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(4));
        assertThrows(UnsupportedOperationException.class, () -> list.add("x"));

        // The shared empty instance is unordered and holds no items.
        assertFalse(ImmutableCollection.EMPTY.ordered);
        assertTrue(ImmutableCollection.EMPTY.items.isEmpty());
    }

    @Test
    public void hashKeyIndexFindsKeysAmongEqualHashes() {
        HashedKeyArray array = new HashedKeyArray();
        // Hashes are sorted ascending and keys sit at the same positions, so hash 5 covers slots 1
        // to 3. The lookup must pick the exact key within that run.
        array.hashes = new int[] {1, 5, 5, 5, 9};
        array.keys = new Object[] {"a", "b", "c", "d", "e"};
        array.size = 5;
        assertEquals(3, HashKeyIndex.findKeyIndex(array, "d", 5));
        assertEquals(1, HashKeyIndex.findKeyIndex(array, "b", 5));
        // A missing key gives the complement of its insertion point. For "x" with hash 5 the point
        // is 4, after the run of 5s. With hash 7 it is also 4, between 5 and 9.
        assertEquals(~4, HashKeyIndex.findKeyIndex(array, "x", 5));
        assertEquals(~4, HashKeyIndex.findKeyIndex(array, "x", 7));
        // When size claims six entries but the arrays hold five, the lookup is expected to throw
        // ConcurrentModificationException.
        array.size = 6;
        assertThrows(ConcurrentModificationException.class, () -> HashKeyIndex.findKeyIndex(array, "x", 10));
        array.size = 0;
        // With no entries the insertion point is 0, and ~0 is -1.
        assertEquals(-1, HashKeyIndex.findKeyIndex(array, "a", 1));
    }

    @Test
    public void rangeChecksRejectBadBounds() {
        // A range where from equals to is empty but valid, so (2, 2) passes for length 3.
        RangeChecks.checkFromToIndex(2, 2, 3);
        assertThrows(IndexOutOfBoundsException.class, () -> RangeChecks.checkFromToIndex(-1, 2, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> RangeChecks.checkFromToIndex(0, 4, 3));
        // A negative start or an end past the length gives IndexOutOfBoundsException. An inverted
        // range gives IllegalArgumentException, whose message names both bounds.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> RangeChecks.checkFromToIndex(2, 1, 3));
        assertEquals("fromIndex: 2 > toIndex: 1", e.getMessage());
    }

    /**
     * Serializes one value through the adapter and returns the JSON text it produced.
     */
    private static <T> String write(TypeAdapter<T> adapter, T value) throws Exception {
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), value);
        return out.toString();
    }

    @Test
    public void calendarAndLocaleAdaptersReadAndWriteTheirJson() throws Exception {
        CalendarTypeAdapter calendars = new CalendarTypeAdapter();
        String json = "{\"year\":2024,\"month\":1,\"dayOfMonth\":29,\"hourOfDay\":13,\"minute\":5,\"second\":7}";
        // An extra "zone" field is added before reading. The read value still equals a calendar
        // built without it, and writing it back yields the original JSON, so the field is ignored
        // both ways.
        Calendar read = calendars.read(new JsonReader(new StringReader(json.replace("}", ",\"zone\":3}"))));
        // Month 1 goes straight into GregorianCalendar, whose months count from 0, so this is
        // February.
        assertEquals(new GregorianCalendar(2024, 1, 29, 13, 5, 7), read);
        assertEquals(json, write(calendars, read));
        assertNull(calendars.read(new JsonReader(new StringReader("null"))));
        assertEquals("null", write(calendars, null));
        // A year given as a non-numeric string makes reading fail with NumberFormatException.
        assertThrows(NumberFormatException.class, () -> calendars.read(new JsonReader(new StringReader("{\"year\":\"soon\"}"))));

        LocaleAdapter locales = new LocaleAdapter();
        // Underscores split language, country and variant. In "ar__EG" the doubled underscore
        // yields no empty part, so EG is read as the country.
        assertEquals(new Locale("en", "US", "POSIX"), locales.read(new JsonReader(new StringReader("\"en_US_POSIX\""))));
        assertEquals(new Locale("ar", "EG"), locales.read(new JsonReader(new StringReader("\"ar__EG\""))));
        assertEquals(new Locale("ar"), locales.read(new JsonReader(new StringReader("\"ar\""))));
        assertNull(locales.read(new JsonReader(new StringReader("null"))));
        // Writing uses the Locale's underscore form, and a null value is written as JSON null.
        assertEquals("\"en_US\"", write(locales, Locale.US));
        assertEquals("null", write(locales, null));
    }

    @Test
    public void switchMapsAndGenericArrayTypes() {
        // Each table maps an enum constant's ordinal to a case number. A constant with no case,
        // such as END_OBJECT, keeps 0.
        int[] map = TokenTypeSwitchMap.$SwitchMap$com$google$gson$stream$JsonToken;
        assertEquals(1, map[JsonToken.BEGIN_ARRAY.ordinal()]);
        assertEquals(4, map[JsonToken.NUMBER.ordinal()]);
        assertEquals(6, map[JsonToken.NULL.ordinal()]);
        assertEquals(0, map[JsonToken.END_OBJECT.ordinal()]);
        int[] events = LifecycleEventMap.$SwitchMap$unnamed$LifecycleEvent;
        assertEquals(1, events[LifecycleEvent.ON_CREATE.ordinal()]);
        assertEquals(3, events[LifecycleEvent.ON_RESUME.ordinal()]);
        assertEquals(7, events[LifecycleEvent.ON_ANY.ordinal()]);

        GenericArrayTypeImpl strings = new GenericArrayTypeImpl(String.class);
        // An instance with a String component equals the type from Gson's arrayOf, hashes like any
        // equal instance, and prints as the component's name followed by [].
        assertEquals(GsonTypes.arrayOf(String.class), strings);
        assertEquals(strings.hashCode(), new GenericArrayTypeImpl(String.class).hashCode());
        assertNotEquals(new GenericArrayTypeImpl(Integer.class), strings);
        assertEquals("java.lang.String[]", strings.toString());
    }

    @Test
    public void cachedValueIsReadOnceAndSourceSizeComesFromTheNearestNode() {
        AtomicInteger reads = new AtomicInteger();
        StateSnapshot snapshot = new StateSnapshot() {};
        long[] readAt = new long[1];
        // The reader counts its calls and records the time it was given. The second lambda
        // supplies that time, 42.
        CachedValue cached = new CachedValue(time -> { reads.incrementAndGet(); readAt[0] = time; return snapshot; }, () -> 42L);
        // Nothing is read at construction. The first getState reads once and the second returns
        // the same snapshot without a new read.
        assertEquals(0, reads.get());
        assertSame(snapshot, cached.getState());
        assertSame(snapshot, cached.getState());
        assertEquals(1, reads.get());
        assertEquals(42L, readAt[0]);

        SourceNode root = new SourceNode();
        SourceNode leaf = new SourceNode();
        leaf.parent = root;
        root.locals.put(LocalKeys.size, 3);
        // The leaf has no size of its own, so the parent's 3 is used. Once the leaf holds 5, the
        // nearer value wins.
        assertEquals(3, new SourceWrapper(leaf).getSize());
        leaf.locals.put(LocalKeys.size, 5);
        assertEquals(5, new SourceWrapper(leaf).getSize());
        // A node with no size anywhere up its chain is expected to throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new SourceWrapper(new SourceNode()).getSize());
    }
}
