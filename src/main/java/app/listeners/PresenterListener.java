package app.listeners;

import app.coupons.CouponDetails;
import app.passenger.ui.ButtonAdapterHolder;
import app.passenger.ui2.TipsItemData;
import app.dropdown.AdapterItemContainer;
import app.widget.TextViewWidget;

import presenter.BasePresenter;

import sectionlist.Binder;
import sectionlist.ChangeSink;

import ui.contract.WidgetControl;

/**
 * Binds a list row of a presenter's screen, picked by kind: 16 a tips row of the trip screen
 * (app.passenger.ui2.TripPresenter), its percentage or the no-tips text, and whether it is the
 * chosen one.
 */
public final class PresenterListener implements Binder {
    public final int kind;
    public final BasePresenter owner;
    public final CouponDetails texts;

    public PresenterListener(int kind, BasePresenter owner, CouponDetails texts) {
        this.kind = kind;
        this.owner = owner;
        this.texts = texts;
    }

    @Override
    public void bind(Object obj, ChangeSink itemHolder) {
        TipsItemData tipsItemData = (TipsItemData) obj;
        AdapterItemContainer tipsHolder = (AdapterItemContainer) itemHolder;
        ButtonAdapterHolder buttonHolder = (ButtonAdapterHolder) tipsHolder;
        // A value of 0 is the no-tips row, as the trip screen's tips text shows it.
        ((TextViewWidget) buttonHolder.getFirstButton()).setValue(tipsItemData.value != 0.0
                ? this.owner.rideSession.numberFormatter().formatPercent(tipsItemData.value)
                : this.texts.noTipsText());
        // The chosen row shows as a selected button (ButtonListController).
        ((WidgetControl) buttonHolder.getSecondButton()).setVisible(tipsItemData.selected);
    }
}
