/*
 * Writes a Calendar as a JSON object with six integer fields (year, month, dayOfMonth, hourOfDay,
 * minute, second) and reads such an object back into a new GregorianCalendar. A null Calendar is
 * written as JSON null and JSON null is read back as null. Time zone and milliseconds are never
 * written, so they do not survive a round trip.
 */
package com.google.gson.internal.bind;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

class O00oOooo extends TypeAdapter<Calendar> {
    O00oOooo() {
    }

    @Override
    public void write(JsonWriter out, Calendar calendar) throws IOException {
        if (calendar == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("year");
        out.value((long) calendar.get(Calendar.YEAR));
        out.name("month");
        // Calendar.MONTH is zero-based, so March is written as 2; read hands the same number to
        // the GregorianCalendar constructor, which also expects zero-based months.
        out.value((long) calendar.get(Calendar.MONTH));
        out.name("dayOfMonth");
        out.value((long) calendar.get(Calendar.DAY_OF_MONTH));
        out.name("hourOfDay");
        out.value((long) calendar.get(Calendar.HOUR_OF_DAY));
        out.name("minute");
        out.value((long) calendar.get(Calendar.MINUTE));
        out.name("second");
        out.value((long) calendar.get(Calendar.SECOND));
        out.endObject();
    }

    @Override
    public Calendar read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        int month = 0;
        int dayOfMonth = 0;
        int second = 0;
        int minute = 0;
        int hourOfDay = 0;
        int year = 0;
        // Fields may come in any order; a field absent from the input stays 0, and a name matching
        // none of the six has its value consumed and dropped.
        while (in.peek() != JsonToken.END_OBJECT) {
            String name = in.nextName();
            // The value is read with nextInt before the name is checked, so every field, known or
            // not, must hold an integer or the reader throws.
            int value = in.nextInt();
            if ("year".equals(name)) {
                year = value;
            } else if ("month".equals(name)) {
                month = value;
            } else if ("dayOfMonth".equals(name)) {
                dayOfMonth = value;
            } else if ("hourOfDay".equals(name)) {
                hourOfDay = value;
            } else if ("minute".equals(name)) {
                minute = value;
            } else if ("second".equals(name)) {
                second = value;
            }
        }
        in.endObject();
        // Values are not range-checked here; since a new GregorianCalendar is lenient, month 12
        // rolls over to month 0 of the next year.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }
}
