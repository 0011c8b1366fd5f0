package strings;

/**
 * The booking screen's own texts (the order screen's strings, RideSession.orderStrings()): its
 * header's title and the note under the order.
 */
public interface OrderStrings {
    String headerTitle();

    String footerLabel();
    /** The drop-off edit screen's title (DropoffEditPresenter). */
    String dropoffTitle();
    /** The drop-off edit screen's header. */
    String dropoffHeader();
    /** The drop-off edit screen's save button. */
    String saveButtonLabel();
    /** The saved places screen's title (PlacesPresenter). */
    String placesTitle();
    /** The saved places screen's add button (PlacesPresenter) and the place screen's delete button (DropoffEditPresenter). */
    String placesAddButton();
    String placeDeleteButton();
    /** The stops list's subtitle (StopsListPresenter). */
    String stopsSubtitle();
}
