package app.booking2;

import app.checkout.BaseScreenPresenter;
import app.notify.ViewContext;

/**
 * The bill details screen: its menu items go to the view (BillDetailEvent.SET_MENU_ITEMS) and the
 * id of the bill it shows is kept here (MenuItemsConsumer sets both).
 */
public final class BillDetailPresenter extends BaseScreenPresenter {
    public String billId;

    public BillDetailPresenter(ViewContext viewContext) {
        super(viewContext);
    }
}
