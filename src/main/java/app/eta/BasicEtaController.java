/*
 * Presenter that adds no behaviour of its own and passes its view node and selector straight to
 * PresenterBase.
 */
package app.eta;

import node.ViewNode;

import java.util.function.Function;

public class BasicEtaController extends PresenterBase {
    public BasicEtaController(ViewNode context, Function selector) {
        super(context, selector);
    }
}
