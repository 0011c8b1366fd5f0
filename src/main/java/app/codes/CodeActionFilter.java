/*
 * Filters items by the presenter's current clipboard action and ignores the item itself. Kind 0
 * accepts items while that action is copy-to-clipboard. Every other kind accepts them while it is
 * regenerate.
 */
package app.codes;

import app.messaging.CheckoutPresenter;

import io.reactivex.rxjava3.functions.Predicate;

import app.state3.ClipboardAction;

public final class CodeActionFilter implements Predicate {
    public final int kind;
    public final CheckoutPresenter presenter;

    public CodeActionFilter(CheckoutPresenter checkoutPresenter, int i) {
        this.kind = i;
        this.presenter = checkoutPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        // A null codeStore matches neither constant, so the filter rejects every item.
        switch (this.kind) {
            case 0:
                return ((ClipboardAction) this.presenter.codeStore) == ClipboardAction.COPY_CODE_TO_CLIPBOARD;
            default:
                return ((ClipboardAction) this.presenter.codeStore) == ClipboardAction.REGENERATE_CODE;
        }
    }
}
