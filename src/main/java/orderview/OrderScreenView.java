package orderview;

import app.ui.screen.ViewListenerRegistry;

import bindings.ValueProperty;

import presenter.BaseScreen;

import widgets.TextElement;

/**
 * The order screen's texts under the names the booking screen sets them by (its header, titles,
 * hint and the labels of its two buttons and footer). The order screen's state (ControllerState)
 * is this view: it points each name at one of its own elements when it is built.
 */
public abstract class OrderScreenView extends BaseScreen {
    public TextElement header;
    public TextElement subHeader;
    public TextElement hint;
    public TextElement title;
    public TextElement subtitle;
    public ValueProperty primaryLabel;
    public ValueProperty secondaryLabel;
    public ValueProperty footerLabel;

    public OrderScreenView(ViewListenerRegistry registry) {
        super(registry);
    }
}
