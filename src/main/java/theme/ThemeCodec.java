package theme;

import app.json.JsonArrayReader;
import app.json.JsonMapWriter;
import app.json.JsonParseException;
import app.logging.Logger;
import app.payment3.BrandTheme;

import java.util.ArrayList;

/**
 * Reads back the brand theme that the sign-in reply stores as JSON under "themeConfig"
 * (themePrimaryColors, themeSecondaryColors, contentOnPrimaryColor, contentOnSecondaryColor).
 */
public final class ThemeCodec {
    public static final Logger logger = Logger.forClass(ThemeCodec.class);

    private ThemeCodec() {
    }

    /**
     * The stored theme; null when none is stored or the text can't be read (reported).
     */
    public static BrandTheme parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonMapWriter reader = new JsonMapWriter(json);
            BrandTheme theme = new BrandTheme();
            // A colour list stored as JSON null reads back as null.
            theme.primaryColors = colors(reader.getArray("themePrimaryColors"));
            theme.secondaryColors = colors(reader.getArray("themeSecondaryColors"));
            theme.contentOnPrimary = reader.getInt("contentOnPrimaryColor");
            theme.contentOnSecondary = reader.getInt("contentOnSecondaryColor");
            return theme;
        } catch (JsonParseException e) {
            logger.report(e);
            return null;
        }
    }

    private static ArrayList colors(JsonArrayReader array) {
        if (array == null) {
            return null;
        }
        ArrayList<Integer> colors = new ArrayList<>(array.values.size());
        for (int i = 0; i < array.values.size(); i++) {
            colors.add(array.getInt(i));
        }
        return colors;
    }
}
