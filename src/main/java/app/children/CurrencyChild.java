package app.children;

import app.currency.CurrencyCallback;
import app.presenter.state.RequestType;
import java.util.List;

/**
 * A child screen that asks for currencies; the answer goes to currencyCallback.
 */
public interface CurrencyChild {
    CurrencyCallback getCurrencyCallback();

    void setCurrencyCallback(CurrencyCallback callback);

    void sendRequest(RequestType type, List items);
}
