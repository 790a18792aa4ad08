package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The prayer alarm plan the app saves to files/prayer/alarm_plan.json. version tells plans apart
 * for the renewal warning. windowStart and windowEnd bound, in milliseconds after an entry's
 * time, when a fired adhan still plays: an alarm the system delivers later (or, after a clock
 * change, earlier) than that is posted as a reminder instead.
 */
public final class AlarmPlan {
    /** No entries and no bounds on the window. */
    public static final AlarmPlan EMPTY =
            new AlarmPlan(0L, Collections.emptyList(), Long.MIN_VALUE, Long.MAX_VALUE);

    public final long version;
    public final List<AlarmEntry> entries;
    public final long windowStart;
    public final long windowEnd;

    public AlarmPlan(long version, List<AlarmEntry> entries, long windowStart, long windowEnd) {
        this.version = version;
        this.entries = entries;
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }
}
