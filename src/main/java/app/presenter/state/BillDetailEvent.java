package app.presenter.state;

/**
 * Events of the bill details menu.
 */
public enum BillDetailEvent {
    SET_MENU_ITEMS
}
