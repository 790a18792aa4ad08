package unnamed;

/**
 * One alarm of the prayer plan, with the fields PrayerAlarmScheduler.buildAlarmIntent writes
 * under the keys id, at, key, kind, prayer, alert, title, body, sound, max_ms and link.
 * kind "adhkar" is posted as an adhkar reminder; alert "adhan" plays the adhan; sound and link
 * may be null.
 */
public final class AlarmEntry {
    public final int id;
    public final long atMillis;
    public final String key;
    public final String kind;
    public final String prayer;
    public final String alert;
    public final String title;
    public final String body;
    public final String sound;
    public final int maxMs;
    public final String link;

    public AlarmEntry(int id, long atMillis, String key, String kind, String prayer, String alert,
                      String title, String body, String sound, int maxMs, String link) {
        this.id = id;
        this.atMillis = atMillis;
        this.key = key;
        this.kind = kind;
        this.prayer = prayer;
        this.alert = alert;
        this.title = title;
        this.body = body;
        this.sound = sound;
        this.maxMs = maxMs;
        this.link = link;
    }
}
