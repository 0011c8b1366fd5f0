package screens;

import androidx.appcompat.widget.Toolbar;

import app.support.IntKey;
import app.widget.ViewField;
import app.ui.screen.BoundProperty;
import app.ui.screen.EventSource;
import app.ui.screen.ViewLifecycle;
import app.ui.screen.ViewPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.function.Function;

import node.ViewNode;

/**
 * Presenter of a screen's toolbar: the navigation button's clicks, its icon (an arrow back or a
 * cross) and its description; on a navigation bar, its route button shows the icon and its colour.
 */
public final class ToolbarPresenter extends ViewPresenter implements EventSource {
    public final PublishSubject navigationClicks = PublishSubject.create();
    public final BoundProperty navigationIcon;
    public final BoundProperty navigationDescription;
    public final BoundProperty title;
    public final BoundProperty tint;

    public ToolbarPresenter(ViewNode parent, Function factory) {
        super(parent, factory);
        this.addListener(new ViewLifecycle() {
            @Override
            public void onViewDetached(Object view) {
                if (androidView(view) instanceof Toolbar) asToolbar(view).setNavigationOnClickListener(null);
            }

            @Override
            public void onViewAttached(Object view) {
                if (androidView(view) instanceof Toolbar) asToolbar(view).setNavigationOnClickListener(navigationClicks::onNext);
            }
        });
        // The icon key's int is the drawable's resource id.
        this.navigationIcon = new BoundProperty(this, null, (view, icon) -> {
            if (icon != null && androidView(view) instanceof Toolbar) {
                asToolbar(view).setNavigationIcon(((IntKey) icon).value);
            } else if (icon != null) {
                routeButton(view).setImageResource(((IntKey) icon).value);
            }
        });
        this.navigationDescription = new BoundProperty(this, null, (view, text) -> {
            if (androidView(view) instanceof Toolbar) asToolbar(view).setNavigationContentDescription((String) text);
        });
        // The navigation icon's colour; a colour never set leaves the icon as drawn.
        this.tint = new BoundProperty(this, null, (view, color) -> {
            android.graphics.drawable.Drawable icon = androidView(view) instanceof Toolbar ? asToolbar(view).getNavigationIcon() : routeButton(view).getDrawable();
            if (color != null && icon != null) {
                icon.mutate().setTint((Integer) color);
            }
        });
        // A title never set leaves the toolbar's own one.
        this.title = new BoundProperty(this, null, (view, text) -> {
            if (text != null) {
                asToolbar(view).setTitle((String) text);
            }
        });
    }

    /**
     * The attached view as a Toolbar: the toolbar itself, or the widget (ViewField) over it that
     * the screens' view factories give, as the base presenter's properties need.
     */
    private static Toolbar asToolbar(Object view) {
        return (Toolbar) (view instanceof ViewField ? ((ViewField) view).view : view);
    }

    /** A navigation bar's route button (the attached view, a widget over the bar, holds it). */
    private static android.widget.ImageView routeButton(Object view) {
        return ((android.view.View) androidView(view)).findViewById(com.lanviren.taxi.passenger.R.id.navigation_route);
    }

    public final void setNavigationIcon(IntKey icon) {
        this.navigationIcon.update(icon);
    }

    /** The navigation icon again, as the screens that call the toolbar their navigation button set it. */
    public final void setIcon(IntKey icon) {
        setNavigationIcon(icon);
    }

    /** The navigation icon again, under the name the wallet screens update it by. */
    public final void update(IntKey icon) {
        setNavigationIcon(icon);
    }

    /** The navigation icon again, under the name the feedback screen sets it by. */
    public final void extractString(IntKey icon) {
        setNavigationIcon(icon);
    }

    /** The navigation icon again, under the name the help screen sets it by. */
    public final void setText(IntKey icon) {
        setNavigationIcon(icon);
    }

    /** Colours the navigation icon (the back icon's colour, as the theme screens set it). */
    public final void setTextColor(int color) {
        this.tint.update(color);
    }

    public final void setTitle(String text) {
        this.title.update(text);
    }

    public final void setNavigationDescription(String description) {
        this.navigationDescription.update(description);
    }

    @Override
    public final Observable events() {
        return this.navigationClicks;
    }
}
