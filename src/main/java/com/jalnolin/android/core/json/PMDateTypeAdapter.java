/*
 * A Gson adapter that maps Date to and from the string form DateFormatter uses, keeping JSON null
 * as null in both directions.
 */
package com.jalnolin.android.core.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jalnolin.android.core.util.DateFormatter;

import java.io.IOException;
import java.util.Date;

/** Reads and writes Dates as the API's UTC strings (see DateFormatter). */
public class PMDateTypeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(DateFormatter.getUtcStringForJalnolinAPI(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull, or the reader stays on it and nextString
        // throws.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return DateFormatter.getDateFromUtcString(in.nextString());
    }
}
