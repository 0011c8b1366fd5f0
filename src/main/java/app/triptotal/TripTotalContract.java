package app.triptotal;

/**
 * The trip total screen, as its presenters and the activity resolver see it.
 */
public interface TripTotalContract {
}
