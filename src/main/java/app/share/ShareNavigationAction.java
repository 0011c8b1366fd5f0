package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.wiring.EnumValuePair;

import java.util.function.Consumer;

/**
 * Leaves the share screen from its view for the event's target: kind 0 opens the event's URL,
 * kind 1 dials the event's number.
 */
public final class ShareNavigationAction implements Consumer {
    public final EnumValuePair event;
    public final int kind;

    public ShareNavigationAction(EnumValuePair event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        String target = (String) this.event.payload;
        Intent intent = this.kind == 0
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(target))
                : new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + target));
        ((Context) view).startActivity(intent);
    }
}
