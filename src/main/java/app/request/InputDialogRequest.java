package app.request;

import java.util.List;
import java.util.function.Function;

import app.action.RequestAction;

/**
 * A dialog request that asks for a text (the input dialog's ScreenRequest): besides the listed
 * actions it has its own input action (the button that submits the text), and a mapper that turns
 * the entered text into the result.
 */
public abstract class InputDialogRequest extends BaseRequest {

    public final RequestAction owner;
    public final Function<String, Object> mapper;

    protected InputDialogRequest(String title, List items, RequestAction listener, RequestAction owner, Function<String, Object> mapper) {
        super(title, items, listener);
        this.owner = owner;
        this.mapper = mapper;
    }
}
