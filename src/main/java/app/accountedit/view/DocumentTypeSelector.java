package app.accountedit.view;

import app.ui.screen.AppState;
import sectionlist.Binder;

import java.util.List;

/**
 * The account edit screen's document type list (the Pix details page's documents list): its items
 * are the document types. Selections reach the screen as DNI_TYPE_CHANGED events
 * (AccountEditView's event stream); the listener set here binds its rows.
 */
public final class DocumentTypeSelector {
    public final AppState list;

    public DocumentTypeSelector(AppState list) {
        this.list = list;
    }

    public final void setItems(List items) {
        this.list.setItems(items);
    }

    /** The rows' binder. */
    public final void setListener(Binder listener) {
        this.list.setListener(listener);
    }
}
