/*
 * Base for requests that carry a title, a list of actions and a listener, all fixed at
 * construction.
 */
package app.request;

import java.util.List;

import app.action.RequestAction;

public abstract class BaseRequest extends TitledItem {

    public final List items;
    public final RequestAction listener;

    public BaseRequest(String title, List items, RequestAction listener) {
        super(title);
        this.items = items;
        this.listener = listener;
    }
}
