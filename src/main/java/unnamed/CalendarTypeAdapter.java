package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stores a Calendar as an object of six int fields. Milliseconds and the time zone are not
 * written, and month keeps Calendar's 0-based numbering.
 */
public class CalendarTypeAdapter extends y32 {
    @Override
    public final Object b(ux0 jsonReader) throws w31 {
        if (jsonReader.J() == JsonTokenType.NULL) {
            jsonReader.F();
            return null;
        }
        jsonReader.b();
        int year = 0;
        int dayOfMonth = 0;
        int month = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        // The value is read as an int before the name is matched, so every field must be an
        // integer. Unknown names are skipped, and missing fields stay 0.
        while (jsonReader.J() != JsonTokenType.END_OBJECT) {
            String name = jsonReader.D();
            int value = jsonReader.B();
            name.getClass();
            switch (name) {
                case "dayOfMonth":
                    dayOfMonth = value;
                    break;
                case "year":
                    year = value;
                    break;
                case "second":
                    second = value;
                    break;
                case "minute":
                    minute = value;
                    break;
                case "month":
                    month = value;
                    break;
                case "hourOfDay":
                    hourOfDay = value;
                    break;
            }
        }
        jsonReader.k();
        // GregorianCalendar is lenient and uses the default time zone, so a missing dayOfMonth (0)
        // rolls back to the last day of the previous month.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }

    @Override
    public final void c(dy0 jsonWriter, Object obj) throws IOException {
        Calendar calendar = (Calendar) obj;
        if (calendar == null) {
            jsonWriter.n();
            return;
        }
        jsonWriter.d();
        jsonWriter.l("year");
        // 1, 2, 5, 11, 12 and 13 are Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and
        // SECOND.
        jsonWriter.z(calendar.get(1));
        jsonWriter.l("month");
        jsonWriter.z(calendar.get(2));
        jsonWriter.l("dayOfMonth");
        jsonWriter.z(calendar.get(5));
        jsonWriter.l("hourOfDay");
        jsonWriter.z(calendar.get(11));
        jsonWriter.l("minute");
        jsonWriter.z(calendar.get(12));
        jsonWriter.l("second");
        jsonWriter.z(calendar.get(13));
        jsonWriter.k();
    }
}
