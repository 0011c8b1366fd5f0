package formatting;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity;

import java.util.function.Function;

import linkpage.LinkListView;
import linkpage.LinkPageItem;

/**
 * The link page's lookups (WalletSelectionPresenter variant 1), by kind: 16 and 17 find its views
 * in the about-wallet screen that hosts it (the page's text above, the links below it, in the same
 * container); 18 makes the list row of one link.
 */
public final class ItemFactory implements Function {
    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 16:
                return ((CustomerAboutWalletActivity) input).getLazyState();
            case 17: {
                View header = ((Activity) input).findViewById(2131361815);
                return new LinkListView((ViewGroup) header.getParent());
            }
            case 18:
                return new LinkPageItem(input);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
