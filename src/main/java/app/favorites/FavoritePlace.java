package app.favorites;

import app.contacts.ContactSource;

/**
 * The names a recent place marked as a favourite is given (RecentPlace.customFavouriteType): the
 * home one, and the name of any other kind (work), read from the texts it was built over.
 */
public final class FavoritePlace {
    public final ContactSource texts;

    public FavoritePlace(ContactSource texts) {
        this.texts = texts;
    }

    public final String getHomeFavourite() {
        return texts.homeFavouriteName();
    }

    public final String getOtherFavourite() {
        return texts.workFavouriteName();
    }
}
