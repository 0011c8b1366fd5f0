package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import email.EmailInfo;

import java.util.function.Consumer;

/**
 * Opens the mail app from the share screen's view with the link's address, subject and body.
 */
public final class ShareLinkAction implements Consumer {
    public final EmailInfo link;
    public final int kind;

    public ShareLinkAction(EmailInfo link, int kind) {
        this.link = link;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.link.email));
        intent.putExtra(Intent.EXTRA_SUBJECT, this.link.subject);
        intent.putExtra(Intent.EXTRA_TEXT, this.link.body);
        ((Context) view).startActivity(intent);
    }
}
