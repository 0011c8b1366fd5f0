package compat;

import android.view.View;
import android.view.WindowInsetsController;

import app.compat2.OptionalHolder;

/**
 * The system bars' controller of a window from API 30 on: the view it was taken from (none when
 * the controller was handed over directly) and the window's WindowInsetsController.
 */
public final class WindowInsetsHolder extends OptionalHolder {
    public View view;
    public WindowInsetsController controller;

    public WindowInsetsHolder(View view, int kind) {
        super(view, kind);
        this.view = view;
        this.controller = view != null ? view.getWindowInsetsController() : null;
    }
}
