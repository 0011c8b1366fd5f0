package app.booking2;

import android.content.Intent;
import android.view.View;

import app.referral.share.ReferralInfo;

import io.reactivex.rxjava3.functions.Consumer;

import share.ShareView;
import texts.TextResources;

/**
 * A click a screen binds by hand, by kind: 8 (the referral share screen's share button) opens the
 * system share sheet with the share description and the app's link, titled with the app's name;
 * once the session holds a referral, its code is shared instead (ReferralShareTask).
 */
public final class ClickHandler implements Consumer {
    public final int kind;
    public final ShareView view;
    public final TextResources texts;

    public ClickHandler(int kind, ShareView view, TextResources texts) {
        this.kind = kind;
        this.view = view;
        this.texts = texts;
    }

    @Override
    public final void accept(Object clicked) {
        switch (this.kind) {
            default: {
                if (view.referrals != null && !view.referrals.isEmpty()) {
                    view.share((ReferralInfo) view.referrals.iterator().next(), (View) clicked);
                    return;
                }
                String text = texts.shareDescription();
                if (view.appLink != null) {
                    text = text + "\n" + view.appLink;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                Intent chooser = Intent.createChooser(send, view.appName);
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((View) clicked).getContext().startActivity(chooser);
                return;
            }
        }
    }
}
