/*
 * Applies one of two updates to a TextFieldPresenter. Kind 0 clears the field's error whatever
 * Optional arrives; any other kind writes the optional second part of an EtaPair into the field.
 */
package app.eta;

import app.tuple.EtaPair;

import app.ui.screen.TextFieldPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

public final class ResultConsumer implements Consumer {
    public final int kind;
    public final TextFieldPresenter presenter;

    public ResultConsumer(TextFieldPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        if (i != 0) {
            EtaPair etaPair = (EtaPair) obj;
            TextFieldPresenter textFieldPresenter = this.presenter;
            // An empty Optional becomes null through orElse(null), so null reaches setInputValue.
            String etaString = (String) ((Optional) etaPair.second).orElse(null);
            textFieldPresenter.setInputValue(etaString); // the amount as charged, into the field as its value
            return;
        }
        // The Optional's contents are never read; only its arrival clears the error.
        Optional optional = (Optional) obj;
        this.presenter.setError(null);
    }
}
