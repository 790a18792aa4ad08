package unnamed;

import java.util.List;

/**
 * The constants of an enum, in declaration order, as a read-only list.
 */
public interface EntryList extends List {
}
