/*
 * Presents a list of companies to pick from and maps the screen's company actions to a selection,
 * an exit or a session sync. The constructor decides once what is shown: the company list when one
 * is present and non-empty, otherwise a no-companies notification. It also offers exactly one of
 * exit or logout. Picking a company stores it in selectedCompany with a right-to-left animation
 * and calls refresh(), while ordinal 0 clears the selection and refreshes.
 */
package app.checkout;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;

import java.util.ArrayList;

import app.authentication.DeferredTaskAction;
import app.presentation.ActionBinder;
import app.notify.ViewContext;
import app.dispatch2.ResultHandler;
import events.CompanyActionType;
import events.CompanyValue;
import app.items.SwitchSupplier;
import app.login.verification.ScheduledAction;
import app.verification.model.CompaniesEvent;
import app.observers.TransitionType;
import app.payment3.EntityId;
import app.payment3.ProfilesAndCompanies;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;

public final class CompanyPickerController extends BasePresenter {
    public final Runnable exitAction;
    public boolean loginInProgress;
    public EntityId selectedCompany;
    public TransitionType animationDirection = TransitionType.LEFT_TO_RIGHT;

    public CompanyPickerController(ViewContext viewContext, ProfilesAndCompanies profilesAndCompanies, boolean exitAllowed, ScheduledAction exitAction) {
        super(viewContext);
        eventFactory = new ActionBinder(17);
        putFlag(CompaniesEvent.ALLOW_EXIT, exitAllowed);
        // Exit and logout are mutually exclusive: exitAllowed true offers exit only, and false
        // offers logout only.
        putFlag(CompaniesEvent.ALLOW_LOGOUT, !exitAllowed);
        this.exitAction = exitAction;
        ArrayList companies = profilesAndCompanies != null ? profilesAndCompanies.companies : null;
        // A null holder, a null list and an empty list all fall through to the notification
        // branch.
        if (profilesAndCompanies != null && (companies == null ? 0 : companies.size()) != 0) {
            put(CompaniesEvent.SHOW_COMPANIES, profilesAndCompanies.companies);
        } else {
            signal(CompaniesEvent.SHOW_NO_COMPANIES_NOTIFICATION);
        }
    }

    @Override
    public final presenter.BasePresenter createFlow(ServiceDependencies serviceDependencies) {
        return wrap(new SwitchSupplier(3, this, serviceDependencies));
    }

    @Override
    public final TransitionType getDirection() {
        return this.animationDirection;
    }

    @Override
    public final void onStateEvent(EnumValueBase enumValueBase) {
        CompanyValue companyValue = (CompanyValue) enumValueBase;
        int ordinal = ((CompanyActionType) companyValue.kind).ordinal();
        if (ordinal == 0) {
            this.selectedCompany = null;
            refresh();
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                this.exitAction.run();
            } else if (ordinal == 3) {
                this.selectedCompany = (EntityId) companyValue.value;
                this.animationDirection = TransitionType.RIGHT_TO_LEFT;
                refresh();
            }
        } else if (!this.loginInProgress) {
            // Ordinal 1 syncs the session unless loginInProgress is already true, so a repeated
            // tap does not start a second sync. The subscription, with its finally action, is kept
            // in subscriptions.
            Completable completable = this.services.session().sync(new ResultHandler(this, 8));
            this.subscriptions.addAll(new CompletableDoFinally(completable, new DeferredTaskAction(this, 4)).subscribe());
        }
    }
}
