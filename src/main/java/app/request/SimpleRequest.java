/*
 * Base request with one extra text label, which SimpleRequestBuilder supplies in build.
 */
package app.request;

import java.util.List;

import app.action.RequestAction;

public final class SimpleRequest extends BaseRequest {

    public final String label;

    public SimpleRequest(String title, List actions, RequestAction listener, String label) {
        super(title, actions, listener);
        this.label = label;
    }
}
