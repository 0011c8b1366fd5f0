/*
 * Ties a screen header's four child presenters to views found by id, each built with this binding
 * as its parent and a HeaderViews lookup.
 */
package app.header.binding;

import app.ui.screen.BaseViewPresenter;
import app.ui.screen.IconButtonState;
import app.ui.screen.TextPresenter;
import app.ui.screen.ViewListenerRegistry;

import com.lanviren.taxi.passenger.R;

/**
 * The views of a screen's header: its icon, title, subtitle and button.
 */
public class HeaderBinding extends BaseViewPresenter {
    public final IconButtonState icon;
    public final TextPresenter title;
    public final TextPresenter subtitle;
    public final HeaderButton button;

    public HeaderBinding(ViewListenerRegistry parent) {
        super(parent);
        // Each HeaderViews looks its id up in whatever the header is attached to, an activity or a
        // root view, so one binding serves either.
        this.icon = new IconButtonState(this, new HeaderViews(R.id.icon));
        this.title = new TextPresenter(this, new HeaderViews(R.id.header_title));
        this.subtitle = new TextPresenter(this, new HeaderViews(R.id.subtitle));
        this.button = new HeaderButton(this, new HeaderViews(R.id.header_btn_layout));
    }
}
