/*
 * Holds a list that must be passed in as a LinkedList, exposed as List.
 */
package app.presenter.state;

import java.util.LinkedList;
import java.util.List;

public final class ListInfo {
    public final List items;

    public ListInfo(LinkedList items) {
        this.items = items;
    }
}
