package app.recaptcha;

import android.app.Activity;
import android.view.View;

import app.widget.ImageDataWidget;
import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.ViewWidget;

import com.lanviren.taxi.android.R;

/**
 * The phone block of a screen (view id 2131362140 on the sign-in, account details and user info
 * screens), found by id in the activity: the country button, the country's flag and the
 * number field. Screens read its three parts through their lazy view suppliers.
 */
public final class CaptchaToken extends ViewWidget {
    /** The country button; tapping it picks the country. */
    public final TextValueView first;
    /** The picked country's flag. */
    public final ImageDataWidget second;
    /** The number field. */
    public final TextFieldWidget third;

    public CaptchaToken(Activity activity, int id) {
        super(activity, id);
        View block = this.view;
        this.first = new TextValueView(block, R.id.phone_block_country);
        this.second = new ImageDataWidget(block, R.id.phone_block_code);
        this.third = new TextFieldWidget(block, R.id.phone_block_number);
    }
}
