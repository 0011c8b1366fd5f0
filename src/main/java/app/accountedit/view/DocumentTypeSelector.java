package app.accountedit.view;

import app.ui.screen.AppState;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * The account edit screen's document type list (the Pix details page's documents list): its items
 * are the document types. Selections reach the screen as DNI_TYPE_CHANGED events
 * (AccountEditView's event stream); the listener set here is subscribed to them too.
 */
public final class DocumentTypeSelector {
    public final AppState list;
    public Disposable listenerSubscription;

    public DocumentTypeSelector(AppState list) {
        this.list = list;
    }

    public final void setItems(List items) {
        this.list.setItems(items);
    }

    /** Replaces the listener of the list's selections. */
    public final void setListener(Consumer listener) {
        if (this.listenerSubscription != null) {
            this.listenerSubscription.dispose();
        }
        this.listenerSubscription = this.list.getSelectionSubject().subscribe(listener);
    }
}
