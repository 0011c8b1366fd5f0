package app.ui.preorder;

import app.eta.ProjectionFunction;
import app.ui.element.TextElement;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewListenerRegistry;

import presenter.ScreenPresenter;

/**
 * The pre-order time screen's texts (PreorderScreen binds them by hand): its toolbar title, title,
 * subtitle, action label and the local time hint, on the pickup time activity (ProjectionFunction
 * kinds 30 to 34).
 */
public abstract class PreorderView extends ScreenPresenter {
    public final SubSimplePresenter toolbar = new SubSimplePresenter(this, new ProjectionFunction(30));
    public final SubSimplePresenter titleLabel = new SubSimplePresenter(this, new ProjectionFunction(31));
    public final SubSimplePresenter subtitleLabel = new SubSimplePresenter(this, new ProjectionFunction(32));
    public final TextElement actionLabel = new TextElement(this, new ProjectionFunction(33));
    public final SubSimplePresenter hintLabel = new SubSimplePresenter(this, new ProjectionFunction(34));

    public PreorderView(ViewListenerRegistry registry) {
        super(registry);
    }
}
