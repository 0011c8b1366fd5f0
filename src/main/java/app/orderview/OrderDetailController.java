package app.orderview;

import app.phone.CodeRepository;
import app.presenter.state.OrderActionState;
import app.screen3.OrderEvent;
import app.screen3.OrderEventMessage;
import app.ui.screen.BaseViewPresenter;
import app.wiring.EnumValuePair;
import app.wiring.ViewEventSource;

import io.reactivex.rxjava3.core.Observable;

import presenter.BasePresenter;
import texts.TextResources;

/**
 * The order details screen's view presenter (app.booking2.OrderDetailPresenter): the toolbar's
 * navigation leaves the screen; what the presenter sends (the order's info, cost and paid status,
 * which actions are allowed, progress) is kept for the screen, and the back icon turns into a
 * cross when asked.
 */
public final class OrderDetailController extends BasePresenter {
    /** Dials and parses phone numbers (the company's phone). */
    public final CodeRepository phones;
    public final TextResources texts;
    /** What the screen shows, as the presenter last sent it. */
    public Object orderInfo;
    public Object cost;
    public Object paidStatus;
    public boolean progress;
    public boolean cancelAllowed;
    public boolean deleteAllowed;
    public boolean reportAllowed;
    /** Set while the passenger is asked to confirm removing the order. */
    public boolean confirmingRemoval;

    public OrderDetailController(ViewEventSource source, CodeRepository phones, TextResources texts) {
        super(source.dependencies);
        this.phones = phones;
        this.texts = texts;
    }

    @Override
    public final BaseViewPresenter createInteractor() {
        return new OrderDetailBinding(this);
    }

    @Override
    public final Observable createViewEvents() {
        return ((OrderDetailBinding) this.interactor).toolbar.navigationClicks.map(click -> new OrderEventMessage(OrderEvent.EXIT, null));
    }

    @Override
    public final void inject(EnumValuePair message) {
        Object value = message.value;
        switch ((OrderActionState) message.kind) {
            case SHOW_PROGRESS:
                this.progress = (Boolean) value;
                return;
            case SHOW_ORDER_INFO:
                this.orderInfo = value;
                return;
            case SHOW_COST:
                this.cost = value;
                return;
            case SHOW_PAID_STATUS:
                this.paidStatus = value;
                return;
            case SHOW_BACK_AS_CROSS:
                if ((Boolean) value) {
                    ((OrderDetailBinding) this.interactor).toolbar.setNavigationIcon(this.icons.get("CROSS"));
                }
                return;
            case ALLOW_CANCEL_ORDER:
                this.cancelAllowed = (Boolean) value;
                return;
            case ALLOW_DELETE_ORDER:
                this.deleteAllowed = (Boolean) value;
                return;
            case ALLOW_REPORT_PROBLEM:
                this.reportAllowed = (Boolean) value;
                return;
            default:
                this.confirmingRemoval = true;
                return;
        }
    }
}
