/*
 * Stream consumer for BillDetailPresenter. Kind 0 sends the received list to the view as
 * SET_MENU_ITEMS. Any other kind stores the received String as billId, replacing the previous one.
 * Each branch casts, so the stream must emit the matching type.
 */
package app.booking2;

import app.presenter.state.BillDetailEvent;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class MenuItemsConsumer implements Consumer {
    public final int kind;
    public final BillDetailPresenter target;

    public MenuItemsConsumer(BillDetailPresenter target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    List list = (List) obj;
                    BillDetailEvent event = BillDetailEvent.SET_MENU_ITEMS;
                    target.setState(event, list);
                    return;
                }
            default:
                {
                    String s = (String) obj;
                    target.billId = s;
                    return;
                }
        }
    }
}
