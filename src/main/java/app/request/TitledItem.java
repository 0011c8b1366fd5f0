/*
 * Root of the request types, holding a title fixed at construction.
 */
package app.request;

public abstract class TitledItem {

    public final String title;

    public TitledItem(String title) {
        this.title = title;
    }
}
