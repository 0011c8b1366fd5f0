package app.request;

import java.util.List;
import java.util.function.Function;

import app.action.RequestAction;

/**
 * A dialog request that asks for a text: besides the listed actions it has its own input action
 * (the button that submits the text), and a mapper that turns the entered text into the result.
 */
public final class InputDialogRequest extends BaseRequest {

    public final RequestAction owner;
    public final Function<String, Object> mapper;

    public InputDialogRequest(String title, List items, RequestAction owner, Function<String, Object> mapper) {
        super(title, items, owner);
        this.owner = owner;
        this.mapper = mapper;
    }
}
