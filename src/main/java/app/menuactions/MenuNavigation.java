package app.menuactions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.wiring.EnumValuePair;

import java.util.function.Consumer;

/**
 * Kind 5: opens the URL the side menu's navigation event carries (such as the become-driver page)
 * from the menu's view.
 */
public final class MenuNavigation implements Consumer {
    public final EnumValuePair event;
    public final int kind;

    public MenuNavigation(EnumValuePair event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        String url = (String) this.event.payload;
        ((Context) view).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
