/*
 * Renders each document item's state into its row and decides which items appear at all. bind
 * reads the presenter's session and editable flag together with the ItemState. It then fills
 * either a button row for image content or a text field row for text content; other content types
 * leave the row untouched. test is the filter for items: hidden items never pass, and a
 * non-editable screen keeps only items that already have a stored value.
 */
package app.presentation;

import io.reactivex.rxjava3.functions.Predicate;

import sectionlist.Binder;
import sectionlist.ChangeSink;

import app.payment3.ContentType;
import app.ride.RideSession;
import app.text.TextNormalizer;
import app.util4.CollectionUtils;
import app.values.NonBlankText;
import app.view.binding.ItemWithButtonViewHolder;
import app.view.binding.TextFieldValueBinder;
import app.view.binding.TextFieldViewHolder;
import app.widget.TextViewWidget;

/**
 * Binds document items to their views and filters out items that are not shown.
 */
public final class ItemBinder implements Predicate, Binder {

    public final BindingContext presenter;

    public ItemBinder(BindingContext presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bind(Object o, ChangeSink sink) {
        ItemState state = (ItemState) o;
        ItemBindable view = (ItemBindable) sink;
        ContentType type = state.type;
        RideSession session = presenter.session;
        String displayedText = state.formattedText;
        boolean hidden = state.hidden;
        boolean required = state.required;
        String title = state.category;
        if (type == ContentType.IMAGE) {
            // Image content needs the button-item holder, and the cast fails for any other row.
            // The subtitle shows the profile's full name, but only while a value is still
            // required.
            ItemWithButtonViewHolder bindable = (ItemWithButtonViewHolder) (ButtonItemBindable) view;
            TextViewWidget conditionTitle = bindable.getTitleView();
            conditionTitle.showText(title);
            conditionTitle.setEnabled(presenter.editable);
            TextViewWidget conditionSubtitle = bindable.getSubtitleView();
            String hint = session.getProfile().getFullName();
            conditionSubtitle.showText(hint);
            conditionSubtitle.setVisible(required);
            ButtonState render;
            // Precedence: a processing item gets state 2, an item with no stored content gets
            // state 1, and otherwise the normalized formatted text is offered if it forms a valid
            // non-blank text.
            if (hidden) {
                render = new ButtonState(2);
            } else if (!CollectionUtils.isNotEmpty(state.displayName)) {
                render = new ButtonState(1);
            } else {
                NonBlankText condition = NonBlankText.createIfValid(TextNormalizer.normalize(displayedText));
                render = new ButtonState(condition);
            }
            bindable.getButtonBinder().setValue(render);
        } else if (type == ContentType.TEXT) {
            TextFieldViewHolder bindable = (TextFieldViewHolder) (TextFieldItemBindable) view;
            // Editing needs both a non-processing item and an editable screen; for example,
            // editable true with hidden true still disables the field.
            boolean enabled = hidden || !presenter.editable ? false : true;
            TextFieldValueBinder textFieldValueBinder = bindable.getTextField();
            textFieldValueBinder.setEnabled(enabled);
            textFieldValueBinder.setLabel(title);
            textFieldValueBinder.setValue(displayedText);
            // Required wins over invalid, so an item that is both shows the full name, while a
            // valid, filled item gets no hint.
            String hint = required ? session.getProfile().getFullName()
                    : state.invalid ? session.getProfile().getNickname() : null;
            textFieldValueBinder.setHint(hint);
            textFieldValueBinder.changeListener = new ContentStateHandler(0, presenter, state);
            textFieldValueBinder.setAction(new ContentActionHandler(presenter, 0));
        }
    }

    @Override
    public boolean test(Object o) {
        ItemState state = (ItemState) o;
        // Example: on a read-only screen an item with empty displayName is dropped even when not
        // hidden, while on an editable screen the same item stays.
        return (!state.hidden && (this.presenter.editable || CollectionUtils.isNotEmpty(state.displayName)));
    }
}
