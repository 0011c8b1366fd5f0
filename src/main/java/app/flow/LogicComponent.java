package app.flow;

import app.switchmap.MultiTypeHolder;
import app.presentation.ActionBinder;
import app.websocket2.FieldMapper;
import app.request.ActionFactory;
import app.ride.RideSession;
import app.screens.StopActionHandler;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;
import app.verification.model.CompaniesEvent;
import app.verification.model.CompaniesEventWrapper;
import client.ClientHolder;
import dns.url.FunctionAdapter;
import useraction.UserAction;
import app.action.RequestAction;

import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ItemListPresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewPresenter;

import java.util.List;

import app.checkout.BaseSingleFlow;

/**
 * Presenter that maps CompaniesEvent ordinals to view updates and merges view actions into one
 * event stream.
 */
public final class LogicComponent extends BaseSingleFlow {
    /**
     * Set by event ordinal 2 and read by both FilterPredicate instances on every route event.
     */
    public boolean loggedIn;

    @Override // presenter.BasePresenter
    public final void inject(EnumValuePair enumValuePair) {
        CompaniesEventWrapper companiesEventWrapper = (CompaniesEventWrapper) enumValuePair;
        // Dispatch is by ordinal, so reordering CompaniesEvent constants changes which branch
        // handles each event.
        int id = ((CompaniesEvent) companiesEventWrapper.kind).ordinal();
        RideSession dependencies = this.rideSession;
        BaseViewPresenter baseInteractor = this.interactor;
        if (id == 0) {
            ((StateComponent) baseInteractor).etaController.setLabel(new StopActionHandler(dependencies.getProfile(), 1), null);
            return;
        }
        if (id != 1) {
            if (id == 2) {
                Object value = companiesEventWrapper.value;
                // Stored before emitting so filters running during the emit already see the new
                // login state.
                this.loggedIn = ((Boolean) value).booleanValue();
                ((StateComponent) baseInteractor).routeProvider.sink.emit((Boolean) value);
                return;
            }
            if (id != 3) {
                if (id == 4) {
                    ClientHolder.dispatch(null, dependencies.getProfile().getId(), new RequestAction(new ActionFactory(19), new ButtonModel(dependencies.getProfile().getTitle(), ButtonStyle.PRIMARY)), ((StateComponent) baseInteractor).dialogPresenter);
                    return;
                }
                // Ordinals above 5 are ignored.
                if (id != 5) {
                    return;
                }
                ((StateComponent) baseInteractor).companyState.setItems((List) companiesEventWrapper.value);
                return;
            }
            ViewPresenter viewPresenter = ((StateComponent) baseInteractor).navigator;
            Object value2 = companiesEventWrapper.value;
            // Fails fast with a NullPointerException on a null value before it reaches the sink.
            value2.getClass();
            viewPresenter.stateSink.emit((Boolean) value2);
            return;
        }
        ((StateComponent) baseInteractor).etaController.clearLabel();
    }

    @Override // presenter.BasePresenter
    public final io.reactivex.rxjava3.core.Observable viewEvents() {
        // Each subscription added below becomes one source in the merged observable returned at
        // the end.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this, new ActionBinder(28));
        StateComponent stateComponent = (StateComponent) this.interactor;
        io.reactivex.rxjava3.subjects.PublishSubject publishSubject = stateComponent.routeProvider.resultSubject;
        // Mode 0 and mode 1 split the same route events by login state, so each event goes to
        // exactly one of the two mappings.
        FilterPredicate filterPredicate = new FilterPredicate(this, 0);
        publishSubject.getClass();
        multiTypeHolder.addSubscription(new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(publishSubject, filterPredicate).map(new FunctionAdapter(8)));
        io.reactivex.rxjava3.subjects.PublishSubject publishSubject2 = stateComponent.routeProvider.resultSubject;
        FilterPredicate filterPredicate2 = new FilterPredicate(this, 1);
        publishSubject2.getClass();
        multiTypeHolder.addSubscription(new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(publishSubject2, filterPredicate2).map(new FunctionAdapter(9)));
        multiTypeHolder.throttleSubscribe(stateComponent.navigator, UserAction.LOGOUT_ACCOUNT);
        multiTypeHolder.subscribeMapped(stateComponent.companyState.selectionSubject, UserAction.COMPANY_SELECTED, new FieldMapper(24));
        multiTypeHolder.addSubscription(stateComponent.dialogPresenter.results);
        return multiTypeHolder.mergeObservables();
    }

    @Override // presenter.BasePresenter
    public final BaseViewPresenter createInteractor() {
        StateComponent stateComponent = new StateComponent(this);
        FieldMapper fieldMapper = new FieldMapper(22);
        stateComponent.accountState = new SubSimplePresenter(stateComponent, fieldMapper);
        FieldMapper fieldMapper2 = new FieldMapper(23);
        stateComponent.companyState = new ItemListPresenter(stateComponent, fieldMapper2);
        return stateComponent;
    }

    public LogicComponent(ServiceDependencies serviceDependencies) {
        super(serviceDependencies);
    }
}
