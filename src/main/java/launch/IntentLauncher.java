package launch;

import java.util.ArrayList;
import java.util.Collection;

import app.payment.card.CardData;
import app.payment.card.CardItem;

/**
 * Helpers of the pickup screen's payment row.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /**
     * The first saved card whose id the selection holds; null when none is selected or the list is
     * empty.
     */
    public static CardItem findCard(ArrayList cards, Collection selection) {
        if (cards == null || selection == null) {
            return null;
        }
        for (Object card : cards) {
            CardItem item = (CardItem) card;
            if (selection.contains(((CardData) item.data).id)) {
                return item;
            }
        }
        return null;
    }
}
