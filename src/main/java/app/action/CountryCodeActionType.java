package app.action;

/**
 * What the country code picker reports: the search text changed, a code picked (its
 * RegionPhoneCode comes as the value; the picker closes), or closed. CountryCodePresenter branches
 * on these in declaration order.
 */
public enum CountryCodeActionType {
    SEARCH_TEXT_CHANGED,
    SELECT_CODE,
    CLOSE
}
