/*
 * Turns JSON from an Android JsonReader into plain Java values. parseArray hands each element to
 * the given ObjectParser, while parseObject walks any value recursively: objects become
 * LinkedHashMaps, arrays become ArrayLists, and scalars become Boolean, Long, Double, String or
 * null. Both read exactly one value and leave the reader just after it.
 */
package app.report;

import android.util.JsonReader;

import app.parsing.ObjectParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the JSON of a stored report: arrays element by element through a parser, and any other
 * value as plain maps, lists, strings, numbers and booleans.
 */
public final class ReportJsonParser {
    private ReportJsonParser() {
    }

    /**
     * The reader must be at an array start. parser.parseJson must read exactly one element per
     * call, or hasNext and endArray lose their place. An empty array gives an empty list.
     */
    public static List parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        ArrayList list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.parseJson(reader));
        }
        reader.endArray();
        return list;
    }

    public static Object parseObject(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                // LinkedHashMap keeps keys in document order. A repeated name keeps only its last
                // value.
                Map map = new LinkedHashMap();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    map.put(name, parseObject(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List list = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(parseObject(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER: {
                // The literal is read as text so that its kind can be chosen: "42" gives Long 42,
                // while "4.2" or "1e3" gives a Double. An integer outside the long range makes
                // Long.valueOf throw NumberFormatException.
                String number = reader.nextString();
                if (number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
                    return Long.valueOf(number);
                }
                return Double.valueOf(number);
            }
            case NULL:
                reader.nextNull();
                return null;
            // STRING tokens land here.
            default:
                return reader.nextString();
        }
    }
}
