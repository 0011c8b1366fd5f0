package app.screen;

import android.app.Activity;
import app.widget.ImageDataWidget;
import app.widget.TextFieldWidget;
import app.widget.TextValueView;
import app.widget.TextViewWidget;
import com.lanviren.taxi.passenger.R;
import java.util.function.Function;

/**
 * Finds one part of a module screen in its activity, by kind: 2 header, 3 list, 4 filter,
 * 5 banner, 6 footer, 7 toolbar, 8 sidebar, 9 dialog. Each part comes wrapped in the widget its
 * presenter drives: texts for the header, action views for the list and footer, an image for the
 * filter and input fields for the rest.
 */
public final class ScreenKind implements Function<Object, Object> {
    public final int kind;

    public ScreenKind(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object source) {
        Activity activity = (Activity) source;
        switch (kind) {
            case 2:
                return new TextViewWidget(activity, R.id.screen_header);
            case 3:
                return new TextValueView(activity, R.id.screen_list);
            case 4:
                return new ImageDataWidget(activity, R.id.screen_filter);
            case 5:
                return new TextFieldWidget(activity, R.id.screen_banner);
            case 6:
                return new TextValueView(activity, R.id.screen_footer);
            case 7:
                return new TextFieldWidget(activity, R.id.screen_toolbar);
            case 8:
                return new TextFieldWidget(activity, R.id.screen_sidebar);
            case 9:
                return new TextFieldWidget(activity, R.id.screen_dialog);
            case 10:
                return new TextViewWidget(activity, R.id.screen_title);
            case 11:
                return new TextViewWidget(activity, R.id.screen_close);
            case 12:
                return new TextFieldWidget(activity, R.id.screen_phone);
            case 13:
                return new TextFieldWidget(activity, R.id.screen_name);
            case 14:
                return new TextFieldWidget(activity, R.id.screen_surname);
            case 15:
                return new TextFieldWidget(activity, R.id.screen_email);
            default:
                throw new IllegalArgumentException("Unknown screen part " + kind);
        }
    }
}
