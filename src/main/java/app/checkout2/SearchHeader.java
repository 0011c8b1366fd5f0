/*
 * Binds two buttons under the parent node, each as a presenter given a function that wraps the
 * view with that button's id in the activity it receives; showing and hiding go through those
 * presenters.
 */
package app.checkout2;

import android.app.Activity;

import app.ui.screen.ViewPresenter;
import app.widget.ViewWidget;

import com.lanviren.taxi.passenger.R;

import node.ViewNode;

/**
 * The promo code screen's header: its back and close buttons, which the referral screen hides.
 */
public final class SearchHeader {
    public final ViewPresenter backButton;
    public final ViewPresenter closeButton;

    public SearchHeader(ViewNode parent) {
        this.backButton = new ViewPresenter(parent, activity -> new ViewWidget((Activity) activity, R.id.activity_add_promo_back));
        this.closeButton = new ViewPresenter(parent, activity -> new ViewWidget((Activity) activity, R.id.activity_add_promo_close));
    }

    /**
     * Each setter changes only its own button; the other keeps its visibility.
     */
    public final void setBackVisible(boolean visible) {
        backButton.setVisible(visible);
    }

    public final void setCloseVisible(boolean visible) {
        closeButton.setVisible(visible);
    }
}
