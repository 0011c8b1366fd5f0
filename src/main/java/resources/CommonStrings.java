package resources;

import app.map.ImageCache;

import com.lanviren.taxi.passenger.R;

/**
 * The texts the list and edit screens share (the stops, places and drop-off edit screens): the
 * lists' header and footer, and the edit fields' hints, in the application's context.
 */
public final class CommonStrings {
    /** The stops list's header (StopsListPresenter). */
    public String stopsHeader() {
        return ImageCache.appContext.getString(R.string.common_stops_header);
    }

    /** The stops list's footer. */
    public String stopsFooter() {
        return ImageCache.appContext.getString(R.string.common_stops_footer);
    }

    /** The saved places list's header (PlacesPresenter). */
    public String placesHeader() {
        return ImageCache.appContext.getString(R.string.common_places_header);
    }

    /** The saved places list's footer. */
    public String placesFooter() {
        return ImageCache.appContext.getString(R.string.common_places_footer);
    }

    /** The drop-off edit screen's title field hint (DropoffEditPresenter). */
    public String titleFieldHint() {
        return ImageCache.appContext.getString(R.string.common_title_field_hint);
    }

    /** The drop-off edit screen's details field hint. */
    public String detailsFieldHint() {
        return ImageCache.appContext.getString(R.string.common_details_field_hint);
    }
}
