package app.common;

import android.app.Activity;

import app.cards.CardItem;

import java.util.function.Function;

import com.lanviren.taxi.passenger.R;

/**
 * The saved cards screen's functions, by kind: 4 to 8 find its views in the attach source (the
 * toolbar, the add button, the empty state, the card picker, the cards list); 9 and 11 give the
 * id of the tapped or swiped card, 10 the tapped add-card row; 12 makes a picker row of a card
 * (the card row itself); 13 finds the subtitle under the toolbar.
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
                return ((Activity) source).findViewById(R.id.cards_toolbar);
            case 5:
                return ((Activity) source).findViewById(R.id.cards_action_button);
            case 6:
                return ((Activity) source).findViewById(R.id.cards_empty_state);
            case 7:
                return ((Activity) source).findViewById(R.id.cards_picker);
            case 8:
                return ((Activity) source).findViewById(R.id.cards_list);
            case 13:
                // The subtitle under the toolbar.
                return ((Activity) source).findViewById(R.id.cards_header);
            case 9:
            case 11:
                return ((CardItem) source).cardId;
            default:
                // 10 and 12: the row as it is.
                return source;
        }
    }
}
