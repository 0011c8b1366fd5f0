package app.threeds;

/**
 * What the 3-D Secure page is asked to do: load the body of a page through the app's server
 * (the rewritten request of a redirect).
 */
public enum PageAction {
    LOAD_PAGE_BODY
}
