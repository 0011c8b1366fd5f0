/*
 * The compose presenter builds a separate instance for each stream role, and every role works
 * through that presenter. Binding reads its time format, the mapper and combiner write the hint
 * and label of its compose field, the filter reads canEmit and the combiner sets sendEnabled.
 */
package app.compose;

import sectionlist.Binder;
import sectionlist.ChangeSink;

import app.consumers.ConsumerAdapter;
import app.chat.ChatViewHolder;
import app.passenger.ui2.ValueExtractor;
import app.util4.CollectionUtils;
import app.widget.TextViewWidget;

import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.Optional;

import presenter.BasePresenter;

/**
 * Binds chat rows and maps, filters and combines the compose field's input for the presenter.
 */
public final class ComposeHandler implements Binder, Function, Predicate, BiFunction {

    public final ComposePresenter presenter;

    public ComposeHandler(ComposePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bind(Object o, ChangeSink sink) {
        ChatItem item = (ChatItem) o;
        ChatItemCallback callback = (ChatItemCallback) sink;
        final BasePresenter presenter = this.presenter;
        ChatViewHolder viewHolder = (ChatViewHolder) callback;
        TextViewWidget messageText = viewHolder.messageText;
        // Shows the message text, then formats the timestamp with the shared time format for the
        // time view.
        messageText.showText(item.text);
        String time = presenter.components.dateFormats().timeFormat.format(Long.valueOf(item.timestamp));
        TextViewWidget timeText = viewHolder.timeText;
        timeText.showText(time);
    }

    @Override
    public Object apply(Object in) {
        Optional optional = (Optional) in;
        BasePresenter presenter = this.presenter;
        // An empty Optional gives FALSE; otherwise ValueExtractor(21) derives the flag. When the
        // flag is true, the consumer also runs and the validation error hint appears; when it is
        // false, the hint is cleared.
        Boolean out = (Boolean) optional.map(new ValueExtractor(21)).orElse(Boolean.FALSE);
        if (out) {
            optional.ifPresent(new ConsumerAdapter(presenter, 10));
        }
        ((ComposeState) presenter.view).composeView.updateHint(out ?
                presenter.components.strings().validationErrorText() : null);
        return out;
    }

    @Override
    public boolean test(Object visible) {
        ComposePresenter presenter = this.presenter;
        // Lets a flag through only when it is true and the presenter's canEmit is set.
        return (boolean) visible && presenter.canEmit;
    }

    @Override
    public Object apply(Object value, Object visible) {
        Optional optional = (Optional) value;
        Boolean visibleFlag = (Boolean) visible;
        ComposePresenter presenter = this.presenter;
        // Send is enabled only when the text is blank by isBlank and the visible flag is false.
        // For example, blank text with visible true leaves it false and clears the label. The
        // Optional passes through unchanged.
        presenter.sendEnabled = CollectionUtils.isBlank((String) optional.orElse(null)) && !visibleFlag;
        ((ComposeState) presenter.view).composeView.setLabel(presenter.sendEnabled ?
                presenter.components.strings().emptyMessageHint() : null);
        return optional;
    }
}
