/*
 * Fixes SubjectPresenter's third constructor argument by which constructor is used. A ViewNode
 * gets ActivityFieldExtractor kind 29, and a BaseScreen gets ProjectionFunction kind 4, which
 * returns its StyledText input unchanged.
 */
package app.eta;

import app.booking2.ActivityFieldExtractor;

import node.ViewNode;

import presenter.BaseScreen;

import java.util.function.Function;

public abstract class PresenterBase extends SubjectPresenter {
    public PresenterBase(ViewNode helper, Function baseFunction) {
        super(helper, baseFunction, new ActivityFieldExtractor(29));
    }

    public PresenterBase(BaseScreen baseScreen, Function baseFunction) {
        super(baseScreen, baseFunction, new ProjectionFunction(4));
    }
}
