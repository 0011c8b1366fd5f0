package preorder;

import app.ui.screen.ViewListenerRegistry;

import presenter.BaseScreen;

import widgets.ButtonElement;
import widgets.TextElement;
import widgets.ViewElement;

/**
 * The views of the preorder screen (OrderScreenPresenter's preorder variant): the scheduled
 * date and time, the pickup and destination addresses, and the close, done and add-to-calendar
 * buttons. The presenter sets each field when it builds the screen.
 */
public final class PreorderControllerState extends BaseScreen {
    public ButtonElement closeButton;
    public TextElement titleText;
    public TextElement dateTitle;
    public TextElement timeLabel;
    public TextElement address;
    public TextElement originAddress;
    public ViewElement destinationRow;
    public TextElement destinationAddress;
    public TextElement noteText;
    public ButtonElement doneButton;
    public ButtonElement calendarButton;

    public PreorderControllerState(ViewListenerRegistry registry) {
        super(registry);
    }
}
