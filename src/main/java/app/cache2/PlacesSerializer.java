package app.cache2;

import app.payment2.WidgetRegistry;
import app.payment3.Waypoint;
import app.places.PlaceEntry;
import app.proto3.MessageBytes;
import app.util4.CollectionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The saved places' text form: a JSON array with one object per place (its id, whether it is a
 * recent place, when it was last used, its favourite type and its waypoint's message bytes).
 */
public final class PlacesSerializer {

    /** The places stored in text; text that is no such array throws. */
    public Object read(String text) throws JSONException, IOException {
        JSONArray array = new JSONArray(text);
        ArrayList<PlaceEntry> places = new ArrayList<>();
        WidgetRegistry registry = new WidgetRegistry();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Waypoint waypoint = MessageBytes.parse(CollectionUtils.decode(item.getString("waypoint")), Waypoint.class, registry);
            int id = item.getInt("id");
            long updatedAt = item.getLong("updatedAt");
            String favouriteType = item.optString("customFavouriteType", null);
            PlaceEntry place;
            if (item.getBoolean("recent")) {
                place = new PlaceEntry(id, waypoint, updatedAt, true);
                place.customFavouriteType = favouriteType;
            } else {
                place = new PlaceEntry(id, waypoint, favouriteType, updatedAt);
            }
            places.add(place);
        }
        return places;
    }

    /** The text form of the places, in the collection's order. */
    public static String write(Collection<PlaceEntry> places) throws JSONException, IOException {
        JSONArray array = new JSONArray();
        for (PlaceEntry place : places) {
            JSONObject item = new JSONObject();
            item.put("id", place.id);
            item.put("recent", place.recent);
            item.put("updatedAt", place.updatedAt);
            if (place.customFavouriteType != null) {
                item.put("customFavouriteType", place.customFavouriteType);
            }
            item.put("waypoint", CollectionUtils.encode(MessageBytes.serialize(place.waypoint)));
            array.put(item);
        }
        return array.toString();
    }
}
