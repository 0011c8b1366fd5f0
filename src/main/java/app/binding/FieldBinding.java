package app.binding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A binding that follows a drawer. Every event is ignored unless an implementation overrides it.
 */
public interface FieldBinding extends DrawerLayout.DrawerListener {

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    default void onDrawerOpened(View drawerView) {
    }

    @Override
    default void onDrawerClosed(View drawerView) {
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
