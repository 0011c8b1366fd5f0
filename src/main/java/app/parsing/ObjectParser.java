package app.parsing;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Reads one value from a JSON stream.
 */
public interface ObjectParser {
    Object parseJson(JsonReader reader) throws IOException;
}
