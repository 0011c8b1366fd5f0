package theme;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger3;
import app.payment3.BrandTheme;

/**
 * Reads the brand theme stored under "themeConfig": a JSON object with the colour lists
 * themePrimaryColors and themeSecondaryColors (null when the theme has none) and the colours
 * contentOnPrimaryColor and contentOnSecondaryColor, as AuthEventConsumer writes it.
 */
public final class ThemeCodec {
    public static final Logger3 logger = Logger3.getLogger(ThemeCodec.class);

    private ThemeCodec() {
    }

    /**
     * The stored theme, or null when none is stored or the text can't be read; a read error is
     * reported.
     */
    public static BrandTheme parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            BrandTheme theme = new BrandTheme();
            theme.primaryColors = readColors(object, "themePrimaryColors");
            theme.secondaryColors = readColors(object, "themeSecondaryColors");
            theme.contentOnPrimary = object.getInt("contentOnPrimaryColor");
            theme.contentOnSecondary = object.getInt("contentOnSecondaryColor");
            return theme;
        } catch (JSONException e) {
            logger.report(e);
            return null;
        }
    }

    private static ArrayList readColors(JSONObject object, String key) throws JSONException {
        if (object.isNull(key)) {
            return null;
        }
        JSONArray array = object.getJSONArray(key);
        ArrayList colors = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            colors.add(array.getInt(i));
        }
        return colors;
    }
}
