package app.search;

/**
 * One search the user started: the text searched for.
 */
public final class SearchRequest {
    public final String query;

    public SearchRequest(String query) {
        this.query = query;
    }
}
