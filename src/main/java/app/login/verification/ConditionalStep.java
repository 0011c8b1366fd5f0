/*
 * One step class with two behaviours chosen by variant: 0 is the company step and 1 is the
 * demo-mode step. shouldSkip decides whether the step runs. onPrepare opens the step's screen
 * through the host's controller registry, but only when the registry can create one for the host.
 * The company step opens a picker whose result goes to CompanyResultConsumer, which either signs
 * in with the chosen company or calls finishFlow to end the host's step run.
 */
package app.login.verification;

import io.reactivex.rxjava3.core.Maybe;

import java.util.Objects;

import app.authentication.DeferredTaskAction;
import app.messages.ApiEnvironment;
import app.messages.BrandConfig;
import app.observers.TransitionType;
import app.passenger.creditcard.PassengerAddCreditCardController;
import app.payment3.ProfilesAndCompanies;
import app.plugins.ErrorLogConsumer;
import app.presentation.CallbackConsumer;
import app.screen.ScreenSupplier;

public final class ConditionalStep extends FlowStepBase {

    public final int variant;

    @Override
    public final boolean shouldSkip() {
        switch (variant) {
            case 0: {
                ProfilesAndCompanies profile = getPhoneSession().profile;
                if (((PassengerAddCreditCardController) this.host).loadingStep.completed) {
                    return true;
                } else {
                    // The step is skipped when a loaded profile lists no companies, and a null
                    // companies list counts as zero. A null profile does not skip the step.
                    return profile != null && (profile.companies == null ? 0 : profile.companies.size()) == 0;
                }
            }
            default: {
                ApiEnvironment environment = ((BrandConfig) this.host.session().pendingMsg).serviceSpace;
                // The flag is stored as a string, and a missing or non-true value parses as false.
                // So the step shows only while it has not been shown and the environment is DEMO.
                return Boolean.parseBoolean(((PassengerAddCreditCardController) this.host).client.settingsStore.getString("DEMO_MODE_STEP_WAS_SHOWN"))
                        || environment != ApiEnvironment.DEMO;
            }
        }
    }

    @Override
    public final String describe() {
        switch (variant) {
            case 0:
                return "CompanyStep";
            default:
                return "DemoModeEnabledStep";
        }
    }

    @Override
    public void onStop() {
        switch (variant) {
            // The demo-mode step ignores onStop, and only the company step runs the base stop
            // handling.
            case 1:
                break;
            default:
                super.onStop();
                break;
        }
    }

    @Override
    public final void onPrepare() {
        switch (variant) {
            case 0:
                if (checkCondition()) {
                    // The picker's success, error and completion go to CompanyResultConsumer 0,
                    // CompanyResultConsumer 1 and DeferredTaskAction, and errors are logged first.
                    Maybe maybe = this.host.controllerRegistry.createDeferred(this.host, new ScreenSupplier(this, 13), new CallbackConsumer(this, 18));
                    Objects.requireNonNull(this.logger);
                    maybe
                            .doOnError(new ErrorLogConsumer(this.logger, 5))
                            .subscribe(new CompanyResultConsumer(this, 0), new CompanyResultConsumer(this, 1), new DeferredTaskAction(this, 6));
                }
                return;
            default:
                if (checkCondition()) {
                    requestCompletable(new ScreenSupplier(this, 14), new CallbackConsumer(this, 19))
                            .subscribe(new DeferredTaskAction(this, 7));
                }
                return;
        }
    }

    /**
     * The direction is set to LEFT_TO_RIGHT first. Then the step list is marked stopping, the
     * loading step's pending flag is cleared, and the loading and error steps are updated before
     * the run ends.
     */
    public void finishFlow() {
        this.host.layoutDirection = TransitionType.LEFT_TO_RIGHT;
        this.host.stepList.stopping = true;
        this.host.loadingStep.pending = false;
        this.host.loadingStep.update();
        this.host.errorStep.update();
        this.host.stepList.endRun(true);
    }

    public ConditionalStep(PassengerAddCreditCardController host, int variant) {
        super(host);
        this.variant = variant;
    }

    private final void ignoreStop() {
        // no-op
    }
}
