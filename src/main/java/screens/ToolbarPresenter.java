package screens;

import androidx.appcompat.widget.Toolbar;

import app.support.IntKey;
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
 * cross) and its description.
 */
public final class ToolbarPresenter extends ViewPresenter implements EventSource {
    public final PublishSubject navigationClicks = PublishSubject.create();
    public final BoundProperty navigationIcon;
    public final BoundProperty navigationDescription;

    public ToolbarPresenter(ViewNode parent, Function factory) {
        super(parent, factory);
        this.addListener(new ViewLifecycle() {
            @Override
            public void onViewDetached(Object view) {
                ((Toolbar) view).setNavigationOnClickListener(null);
            }

            @Override
            public void onViewAttached(Object view) {
                ((Toolbar) view).setNavigationOnClickListener(navigationClicks::onNext);
            }
        });
        // The icon key's int is the drawable's resource id.
        this.navigationIcon = new BoundProperty(this, null, (view, icon) -> {
            if (icon != null) {
                ((Toolbar) view).setNavigationIcon(((IntKey) icon).value);
            }
        });
        this.navigationDescription = new BoundProperty(this, null, (view, text) -> ((Toolbar) view).setNavigationContentDescription((String) text));
    }

    public final void setNavigationIcon(IntKey icon) {
        this.navigationIcon.update(icon);
    }

    /** The navigation icon again, as the screens that call the toolbar their navigation button set it. */
    public final void setIcon(IntKey icon) {
        setNavigationIcon(icon);
    }

    /** The toolbar's text, as the trip list sets its title. */
    public final void setTitle(String title) {
        setText(title);
    }

    public final void setNavigationDescription(String description) {
        this.navigationDescription.update(description);
    }

    @Override
    public final Observable events() {
        return this.navigationClicks;
    }
}
