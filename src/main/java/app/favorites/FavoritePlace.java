package app.favorites;

/**
 * The names a saved place of a favourite type is shown under once its type is resolved: the home
 * place's and the other (work) place's. The screens' text source (app.contacts.ContactSource)
 * gives them.
 */
public interface FavoritePlace {
    String getHomeFavourite();

    String getOtherFavourite();
}
