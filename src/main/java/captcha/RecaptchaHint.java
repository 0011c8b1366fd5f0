package captcha;

import android.app.Activity;
import android.widget.TextView;

import app.image.ImageDataVisitor;
import app.support.IntKey;
import app.widget.TextViewWidget;

import ui.contract.RunnableSink;

/**
 * The sign-in screen's terms hint: a text the screen fills, whose clicks run the task its
 * presenter binds (null unbinds it).
 */
public final class RecaptchaHint extends TextViewWidget implements RunnableSink {

    public RecaptchaHint(Activity activity, int id) {
        super(activity, id);
    }

    @Override
    public void postTask(Runnable task) {
        this.view.setOnClickListener(task == null ? null : v -> task.run());
    }

    /** An icon resource (IntKey) goes before the text; any other model clears it. */
    @Override
    public void bindModel(ImageDataVisitor data) {
        int icon = data instanceof IntKey ? ((IntKey) data).value : 0;
        ((TextView) this.view).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
