package app.common;

import android.app.Activity;

import app.cards.CardItem;
import app.presentation.ActivityResolver;
import app.widget.ButtonWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;

import java.util.function.Function;

import com.lanviren.taxi.passenger.R;

/**
 * The saved cards screen's functions, by kind: 4 to 8 give its widgets in the attach source (the
 * toolbar, the add button, the empty-state text, the card picker, the empty state); 9 and 11 give the
 * id of the tapped or swiped card, 10 the tapped add-card row; 12 makes a picker row of a card; 13 gives the subtitle under the toolbar.
 */
public final class ItemFunctions implements Function {
    public final int kind;

    public ItemFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        switch (this.kind) {
            case 4:
                return new TextValueView((Activity) source, R.id.cards_toolbar);
            case 5:
                return new ButtonWidget((Activity) source, R.id.cards_action_button);
            case 6:
            case 7:
            case 8:
            case 12:
                // The screen's empty-state text, cards list and empty state, as the activity builds
                // them, and a card's row.
                return new ActivityResolver(this.kind).apply(source);
            case 13:
                // The subtitle under the toolbar.
                return new TextViewWidget((Activity) source, R.id.cards_header);
            case 9:
                return ((CardItem) source).cardId;
            case 11:
                // A swiped row: its card (ItemLookupFunction 0's entry, the side it went to its value).
                return ((CardItem) ((app.util4.KeyValueEntry) source).key).cardId;
            default:
                // 10: the row as it is.
                return source;
        }
    }
}
