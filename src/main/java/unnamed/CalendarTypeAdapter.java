/*
 * Converts a Calendar to and from a flat JSON object of six integer fields (year, month,
 * dayOfMonth, hourOfDay, minute, second), and a null Calendar to and from JSON null. Writing takes
 * each field from Calendar.get. Reading collects the fields in any order and builds a
 * GregorianCalendar from them.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarTypeAdapter extends TypeAdapter<Calendar> {
    @Override
    public final Calendar read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        jsonReader.beginObject();
        int year = 0;
        int dayOfMonth = 0;
        int month = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        // Keys may come in any order. An unknown key still has its value consumed by nextInt and
        // is then dropped, and a value that nextInt cannot read as an int makes it throw.
        while (jsonReader.peek() != JsonToken.END_OBJECT) {
            String name = jsonReader.nextName();
            int value = jsonReader.nextInt();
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
        jsonReader.endObject();
        // A missing field stays 0, and a lenient GregorianCalendar rolls a dayOfMonth of 0 back to
        // the previous month's last day. Milliseconds come out as 0, and the default time zone is
        // used because no zone is written.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }

    @Override
    public final void write(JsonWriter jsonWriter, Calendar calendar) throws IOException {
        if (calendar == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("year");
        jsonWriter.value(calendar.get(Calendar.YEAR));
        jsonWriter.name("month");
        // Calendar.MONTH is zero-based, so January is written as 0 and read back unchanged.
        jsonWriter.value(calendar.get(Calendar.MONTH));
        jsonWriter.name("dayOfMonth");
        jsonWriter.value(calendar.get(Calendar.DAY_OF_MONTH));
        jsonWriter.name("hourOfDay");
        jsonWriter.value(calendar.get(Calendar.HOUR_OF_DAY));
        jsonWriter.name("minute");
        jsonWriter.value(calendar.get(Calendar.MINUTE));
        jsonWriter.name("second");
        jsonWriter.value(calendar.get(Calendar.SECOND));
        jsonWriter.endObject();
    }
}
