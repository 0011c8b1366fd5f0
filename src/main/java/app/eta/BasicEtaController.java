package app.eta;

import app.core.AbstractHelper;

import java.util.function.Function;

/**
 * Adds no behaviour beyond PresenterBase.
 */
public class BasicEtaController extends PresenterBase {
    public BasicEtaController(AbstractHelper context, Function selector) {
        super(context, selector);
    }
}
