/*
 * Drives a contact-verification code screen. createView builds a CodeEntryView of child
 * presenters. observeActions merges that view's button, code-input and dialog streams into one
 * action stream, and onEvent turns each PhoneVerificationEvent into view updates or dialogs.
 * Events are told apart only by ordinal, so reordering that enum changes which branch runs. A
 * single current Task runs the no-code button: setTask, dispatch and the event branches stop the
 * old task before starting a new one, and a BranchTask can later hand control back to the task it
 * wrapped. The handler and clock fields must be assigned before a countdown event arrives, since
 * DelayedTask reads both when it starts.
 */
package app.account.flow;

import app.tasks.TaskDispatcher;

import app.util.StringUtils;

import richtext.AccentColor;
import richtext.AccentColorAttribute;
import richtext.Span;
import richtext.StyledText;
import richtext.UnderlineAttribute;

import ui.contract.MessageStyle;

import app.actions.VerificationActionType;

import app.ui.screen.SimplePresenter;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ModePresenter;
import app.ui.screen.CodeEditPresenter;
import app.ui.screen.BaseViewPresenter;

import io.reactivex.rxjava3.core.Observable;

import destination.DestinationAddressMode;

import app.verification.model.MessageInfo;
import app.verification.model.ContactCodeRequest;
import app.verification.model.ContactCodeResult;
import app.verification.model.RetryState;
import app.verification.model.PhoneVerificationEvent;
import app.verification.model.PhoneVerificationEventWrapper;
import app.verification.model.CodeCheckResult;
import app.verification.model.SetCodeEvent;

import messages.MessageBuilder;

import app.payment3.Conflict;
import app.payment3.ContactType;

import app.util4.ClockOffset;
import app.util4.KeyValueEntry;

import app.switchmap.MultiTypeHolder;
import app.compare.ArgsCombiner;
import app.checkout.BaseSingleFlow;
import app.ride.RideSession;
import app.contacts.ContactSource;
import app.eta.DialogPresenter;
import app.request.RequestBuilder;
import app.request.ActionFactory;
import app.request.ScreenRequestBuilder;
import app.request.SimpleRequestBuilder;
import app.login.verification.NamedValue;
import app.action.RequestAction;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;
import factories.IndexedFactory;
import address.AddressInput;
import tasks.Task;
import util.handler.Clock;

public final class AccountPresenter extends BaseSingleFlow {
    /**
     * Runs the countdown's per-second callbacks. It is public and never set here, so it must be
     * assigned before any DelayedTask starts.
     */
    public Clock handler;
    /**
     * Time source for countdown deadlines, read by DelayedTask and FrameTicker. Like handler, it
     * must be assigned before a DelayedTask starts.
     */
    public ClockOffset clock;
    /**
     * Starts as an idle step (a plain Task), since replacing it always calls stop on the old task
     * first.
     */
    public Task currentTask = new Task(10);

    public AccountPresenter(ServiceDependencies dependencies) {
        super(dependencies);
    }

    @Override
    public final Observable observeActions() {
        // Collects the screen's action sources. Every source must be registered before
        // mergeObservables is called at the end.
        MultiTypeHolder multiTypeHolder = new MultiTypeHolder(this, new ArgsCombiner(3));
        // The route button yields EXIT. The navigator, which is the no-code button that the tasks
        // show and hide, yields NO_CODE.
        multiTypeHolder.throttleSubscribe(((CodeEntryView) this.interactor).routeProvider, VerificationActionType.EXIT);
        multiTypeHolder.throttleSubscribe(((CodeEntryView) this.interactor).navigator, VerificationActionType.NO_CODE);
        CodeEditPresenter codeEditPresenter = ((CodeEntryView) this.interactor).codeInput;
        VerificationActionType screenEvent = VerificationActionType.CODE_CHANGED;
        // Code edits are tagged CODE_CHANGED and passed through a TaskDispatcher bound to this
        // presenter.
        multiTypeHolder.subscribeWithAction(codeEditPresenter, screenEvent, new TaskDispatcher(this, 29));
        // Results of the dialogs that onEvent opens join the same stream.
        multiTypeHolder.addSubscription(((CodeEntryView) this.interactor).dialogs.results);
        return multiTypeHolder.mergeObservables();
    }

    @Override
    public final BaseViewPresenter createView() {
        // The child presenters are assigned after construction, so CodeEntryView's fields stay
        // null until this method returns.
        CodeEntryView codeEntryView = new CodeEntryView(this);
        // Its route button (EXIT) shows the back arrow, as the other screens' route buttons do.
        codeEntryView.routeProvider.setIcon(icons.get("ARROW_LEFT"));
        codeEntryView.titleView = new SubSimplePresenter(codeEntryView, new IndexedFactory(27));
        codeEntryView.codeView = new ModePresenter(codeEntryView, new IndexedFactory(28));
        codeEntryView.hintView = new SubSimplePresenter(codeEntryView, new IndexedFactory(29));
        // ModelSelector 0, 1 and 2 read phoneView, codeInput and errorView off the bound view,
        // pairing each presenter with the widget of the same name.
        codeEntryView.phoneView = new SimplePresenter(codeEntryView, new ModelSelector(0));
        codeEntryView.codeInput = new CodeEditPresenter(codeEntryView, new ModelSelector(1));
        codeEntryView.errorView = new SubSimplePresenter(codeEntryView, new ModelSelector(2));
        return codeEntryView;
    }

    @Override
    public final void onEvent(EnumValuePair enumValuePair) {
        // Branches test only the event kind's ordinal. Ordinal 4 and any ordinal above 16 match no
        // branch and do nothing.
        PhoneVerificationEventWrapper accountUiEventPayload = (PhoneVerificationEventWrapper) enumValuePair;
        RideSession comp = this.components;
        // The profile supplies every user-facing string and button label used below.
        ContactSource message = comp.getProfile();
        int ordinal = ((PhoneVerificationEvent) accountUiEventPayload.kind).ordinal();
        // The value is a Boolean. True hides the code input; false shows it and requests focus.
        // dispatch then updates the no-code task for the same event.
        if (ordinal == 0) {
            CodeEntryView codeEntryView = (CodeEntryView) this.interactor;
            Boolean bool = (Boolean) accountUiEventPayload.value;
            codeEntryView.codeInput.setVisible(!bool);
            if (!bool) {
                codeEntryView.codeInput.focusRequest.update(Boolean.TRUE);
            }
            dispatch(accountUiEventPayload);
        } else if (ordinal == 1) {
            DialogPresenter dialogPresenter = ((CodeEntryView) this.interactor).dialogs;
            // Builds the phone verification dialog from the profile's title, message, icon and
            // button; the button uses ActionFactory(20).
            RequestBuilder requestBuilder = new RequestBuilder(new ActionFactory(20), message.phoneVerificationButton());
            requestBuilder.title = message.phoneVerificationTitle();
            requestBuilder.label = message.phoneVerificationMessage();
            requestBuilder.cachedItem = icons.get("IC_PHONE_VERIFICATION");
            dialogPresenter.showRequest(requestBuilder.build());
        } else if (ordinal == 2) {
            // The value is the countdown target in the clock's milliseconds, and a non-Long value
            // throws ClassCastException. The old task is stopped first so its pending tick is
            // removed before the new DelayedTask schedules its own.
            this.currentTask.stop();
            DelayedTask delayedTask = new DelayedTask(this, ((Long) accountUiEventPayload.value).longValue());
            this.currentTask = delayedTask;
            delayedTask.start();
        } else if (ordinal == 3) {
            // Replaces the current task with one that shows the no-code button at once.
            this.currentTask.stop();
            ShowSupportTask showSupportTask = new ShowSupportTask(this);
            this.currentTask = showSupportTask;
            showSupportTask.start();
        } else if (ordinal == 5) {
            // Loads a preset code and limits input to digits. For codeLength 6 the pattern becomes
            // ^[0-9]{0,6}$, which accepts 0 to 6 digits. Any error already shown is then cleared.
            SetCodeEvent setCodeEvent = (SetCodeEvent) accountUiEventPayload.value;
            CodeEntryView codeEntryView2 = (CodeEntryView) this.interactor;
            CodeEditPresenter codeEditPresenter = codeEntryView2.codeInput;
            String code = setCodeEvent.code;
            codeEditPresenter.codeProperty.update(code);
            CodeEditPresenter codeEditPresenter2 = codeEntryView2.codeInput;
            StringBuilder patternBuilder = new StringBuilder("^[0-9]{0,");
            int codeLength = setCodeEvent.codeLength;
            String pattern = StringUtils.concat(patternBuilder, codeLength, "}$");
            codeEditPresenter2.patternProperty.update(pattern);
            CodeEditPresenter codeEditPresenter3 = codeEntryView2.codeInput;
            codeEditPresenter3.lengthProperty.update(codeLength);
            showCodeError(null);
        } else if (ordinal == 6) {
            CodeCheckResult codeCheckResult = (CodeCheckResult) accountUiEventPayload.value;
            // Result ordinal 2 shows the code-expired text; every other result shows the
            // wrong-code text.
            showCodeError(codeCheckResult.ordinal() != 2 ? comp.getProfile().wrongCodeError() : comp.getProfile().codeExpiredError());
        } else if (ordinal == 7) {
            MessageInfo codeSendState = (MessageInfo) accountUiEventPayload.value;
            MultiTypeHolder source = codeSendState.phone;
            // The channel ordinal picks the layout. 0 shows the phone in international format, 1
            // shows a call hint with a phone mask, and 2 shows the message text. Any other channel
            // returns without changing the view.
            int state = MessageBuilder.ordinal(codeSendState.contactChannel);
            MessageStyle messageType = MessageStyle.SUCCESS;
            CodeEntryView codeEntryView6;
            if (state != 0) {
                if (state == 1) {
                    // Call branch: the code line is emptied and hidden, and the hint states the
                    // digit count with the plural form from plurals().
                    CodeEntryView codeEntryView = (CodeEntryView) this.interactor;
                    codeEntryView.titleView.setValue(message.callCodeTitle());
                    codeEntryView.codeView.setValue((String) null);
                    codeEntryView.codeView.setVisible(false);
                    SubSimplePresenter subSimplePresenter = codeEntryView.hintView;
                    int digitCount = codeSendState.codeLength;
                    subSimplePresenter.setValue(message.callCodeHint(String.valueOf(digitCount), plurals().format(digitCount)));
                    codeEntryView.hintView.setVisible(true);
                    KeyValueEntry maskParts;
                    // A zero or negative count leaves the whole mask in the head and an empty
                    // tail.
                    if (digitCount <= 0) {
                        maskParts = new KeyValueEntry("+XXX XX XXXXXXX", "");
                    } else {
                        // walk back from the end of the mask until the requested number of digit slots is passed
                        int charIndex;
                        for (charIndex = 14; digitCount > 0 && charIndex > 0; charIndex--) {
                            if ("+XXX XX XXXXXXX".charAt(charIndex) == 'X') {
                                digitCount--;
                            }
                        }
                        // For digitCount 4 the loop counts the X at indexes 14, 13, 12 and 11 and
                        // exits with charIndex 10. splitIndex 11 then gives the head "+XXX XX XXX"
                        // and the tail "XXXX". A count of 12 or more stops at index 0, which
                        // leaves only "+" in the head.
                        int splitIndex = charIndex + 1;
                        maskParts = new KeyValueEntry("+XXX XX XXXXXXX".substring(0, splitIndex), "+XXX XX XXXXXXX".substring(splitIndex));
                    }
                    codeEntryView.phoneView.setVisible(true);
                    StyledText styledText = StyledText.parse((String) maskParts.key);
                    StyledText styledText2 = StyledText.parse((String) maskParts.value);
                    Span spans[] = styledText.spans;
                    int length = spans.length;
                    Span spans2[] = styledText2.spans;
                    int length2 = spans2.length;
                    // Head spans come first, then tail spans, all in one StyledText.
                    Span maskSpans[] = new Span[length + length2];
                    for (int length3 = 0; length3 < length; length3++) {
                        maskSpans[length3] = spans[length3].copy();
                    }
                    for (int length3 = 0; length3 < length2; length3++) {
                        maskSpans[length + length3] = spans2[length3].copy();
                    }
                    StyledText maskText = new StyledText(maskSpans);
                    UnderlineAttribute underlineAttribute = UnderlineAttribute.INSTANCE;
                    // If the head parses into one span, index 1 is the tail's first span, so the
                    // trailing digitCount slots get the underline and the negative accent.
                    int spanIndex = 1;
                    maskSpans[spanIndex].attributes.add(underlineAttribute);
                    AccentColor accentColor = AccentColor.ACCENT_NEGATIVE;
                    AccentColorAttribute accentColorAttribute = new AccentColorAttribute(accentColor);
                    maskSpans[spanIndex].attributes.add(accentColorAttribute);
                    codeEntryView.phoneView.setValue(maskText);
                    // Returns early so the shared tail below, which hides the phone view, is
                    // skipped.
                    return;
                }
                if (state != 2) {
                    return;
                }
                codeEntryView6 = (CodeEntryView) this.interactor;
                codeEntryView6.titleView.setValue(message.messageCodeTitle());
                codeEntryView6.codeView.setValue(codeSendState.text);
            } else {
                codeEntryView6 = (CodeEntryView) this.interactor;
                codeEntryView6.titleView.setValue(message.codeSentTitle());
                codeEntryView6.codeView.setValue(source.formatInternational());
            }
            // Shared tail for channels 0 and 2. It shows the code line in SUCCESS style and clears
            // and hides the hint and phone mask that an earlier call branch may have left.
            codeEntryView6.codeView.setMode(messageType);
            codeEntryView6.codeView.setVisible(true);
            codeEntryView6.hintView.setValue((String) null);
            codeEntryView6.hintView.setVisible(false);
            codeEntryView6.phoneView.setVisible(false);
            codeEntryView6.phoneView.setValue((richtext.StyledText) null);
        } else if (ordinal == 8) {
            // The Boolean value is acted on only in dispatch, which wraps the current task in a
            // BranchTask or completes it.
            dispatch(accountUiEventPayload);
        } else if (ordinal == 9) {
            RetryState state2 = (RetryState) accountUiEventPayload.value;
            // Retry notice. The title follows the contact type and the text follows the attempts
            // state; each stays null when nothing matches. The time shown is retryAtMillis,
            // formatted by the provider's time format.
            ActionFactory factory = new ActionFactory(0);
            String okText = message.ok();
            RequestAction requestAction = new RequestAction(factory, new ButtonModel(okText, ButtonStyle.PRIMARY));
            String retryTitle = null;
            ContactType number = state2.contact;
            if (number != null) {
                if (number == ContactType.EMAIL) {
                    retryTitle = message.emailRetryTitle();
                } else if (number == ContactType.PHONE) {
                    retryTitle = message.phoneRetryTitle();
                }
            }
            String messageText = null;
            long retryFrom = state2.retryAtMillis;
            String formattedTime = comp.getProvider().timeFormat.format(Long.valueOf(retryFrom));
            int ordinal2 = MessageBuilder.ordinal(state2.attempts);
            if (ordinal2 == 0) {
                messageText = message.resendAtMessage(formattedTime);
            } else if (ordinal2 == 1) {
                messageText = message.callAtMessage(formattedTime);
            } else if (ordinal2 == 2) {
                messageText = message.blockedUntilMessage(formattedTime);
            }
            StringUtils.showMessage(retryTitle, messageText, requestAction, ((CodeEntryView) this.interactor).dialogs);
        } else if (ordinal == 10) {
            // An OK-only notice with no title.
            ActionFactory factory2 = new ActionFactory(0);
            String okText = message.ok();
            RequestAction requestAction2 = new RequestAction(factory2, new ButtonModel(okText, ButtonStyle.PRIMARY));
            StringUtils.showMessage(null, message.attemptsExceededMessage(), requestAction2, ((CodeEntryView) this.interactor).dialogs);
        } else if (ordinal != 11) {
            if (ordinal == 12) {
                DialogPresenter dialogPresenter4 = ((CodeEntryView) this.interactor).dialogs;
                // Password prompt. ModelSelector(4) wraps the entered text in an
                // INPUT_MERGE_PASSWORD action, and Cancel uses ActionFactory(23).
                ScreenRequestBuilder screenRequestBuilder2 = new ScreenRequestBuilder(new ModelSelector(4), message.ok());
                screenRequestBuilder2.title = message.mergePasswordTitle();
                screenRequestBuilder2.priority = 513;
                screenRequestBuilder2.addSecondaryAction(new ActionFactory(23), message.cancel());
                dialogPresenter4.showRequest(screenRequestBuilder2.build());
            } else if (ordinal == 13) {
                NamedValue segment = (NamedValue) accountUiEventPayload.value;
                DialogPresenter dialogPresenter5 = ((CodeEntryView) this.interactor).dialogs;
                // Merge offer with Merge and Cancel actions. Its title follows the contact type
                // and is null when the contact is absent or of neither type.
                SimpleRequestBuilder simpleRequestBuilder4 = new SimpleRequestBuilder(0);
                String conflictTitle = null;
                if (segment != null) {
                    if (ContactType.EMAIL == segment.type) {
                        conflictTitle = message.emailConflictTitle();
                    } else if (ContactType.PHONE == segment.type) {
                        conflictTitle = message.phoneConflictTitle();
                    }
                }
                simpleRequestBuilder4.title = conflictTitle;
                simpleRequestBuilder4.label = message.mergeMessage();
                simpleRequestBuilder4.addPrimaryAction(new ActionFactory(24), message.merge());
                simpleRequestBuilder4.addSecondaryAction(new ActionFactory(25), message.cancel());
                dialogPresenter5.showRequest(simpleRequestBuilder4.build());
            } else if (ordinal == 14) {
                ContactCodeRequest contactCodeRequest = (ContactCodeRequest) accountUiEventPayload.value;
                // Conflict notice built from the response's company name and profile type. Its OK
                // button uses ActionFactory(21), where the other notices use 0.
                ActionFactory factory3 = new ActionFactory(21);
                String okText = message.ok();
                RequestAction requestAction3 = new RequestAction(factory3, new ButtonModel(okText, ButtonStyle.PRIMARY));
                String conflictTitle = null;
                NamedValue segment2 = contactCodeRequest.contact;
                if (segment2 != null) {
                    if (ContactType.EMAIL == segment2.type) {
                        conflictTitle = message.emailConflictTitle();
                    } else if (ContactType.PHONE == segment2.type) {
                        conflictTitle = message.phoneConflictTitle();
                    }
                }
                Conflict conflict = contactCodeRequest.response;
                StringUtils.showMessage(conflictTitle, message.conflictMessage(conflict.companyName, conflict.profileType), requestAction3, ((CodeEntryView) this.interactor).dialogs);
            } else if (ordinal == 15) {
                ContactCodeResult contactCodeResult = (ContactCodeResult) accountUiEventPayload.value;
                ActionFactory factory4 = new ActionFactory(0);
                String okText = message.ok();
                RequestAction requestAction4 = new RequestAction(factory4, new ButtonModel(okText, ButtonStyle.PRIMARY));
                String title = message.errorTitle();
                NamedValue segment3 = contactCodeResult.contact;
                String errorMessage = null;
                // Result ordinal 1 gives wrong password, 2 or 4 give generic, 3 gives taken and 5
                // gives invalid, the last two by contact type. Any other result, or 3 or 5 without
                // a matching contact, leaves the message null under the error title.
                int ordinal3 = contactCodeResult.result.ordinal();
                if (ordinal3 != 1) {
                    if (ordinal3 == 2 || ordinal3 == 4) {
                        errorMessage = message.genericErrorMessage();
                    } else if (ordinal3 == 3) {
                        if (segment3 != null) {
                            if (ContactType.EMAIL == segment3.type) {
                                errorMessage = message.emailTakenMessage();
                            } else if (ContactType.PHONE == segment3.type) {
                                errorMessage = message.phoneTakenMessage();
                            }
                        }
                    } else if (ordinal3 == 5 && segment3 != null) {
                        if (ContactType.EMAIL == segment3.type) {
                            errorMessage = message.emailInvalidMessage();
                        } else if (ContactType.PHONE == segment3.type) {
                            errorMessage = message.phoneInvalidMessage();
                        }
                    }
                } else {
                    errorMessage = message.wrongPasswordMessage();
                }
                StringUtils.showMessage(title, errorMessage, requestAction4, ((CodeEntryView) this.interactor).dialogs);
            } else if (ordinal == 16) {
                AddressInput destinationAddresses = (AddressInput) accountUiEventPayload.value;
                ActionFactory factory5 = new ActionFactory(0);
                String okText = message.ok();
                RequestAction requestAction5 = new RequestAction(factory5, new ButtonModel(okText, ButtonStyle.PRIMARY));
                // Both title and message come from DestinationAddressMode, given the address
                // input, the profile and configuration().
                String s = DestinationAddressMode.title(destinationAddresses, message, configuration());
                StringUtils.showMessage(s, DestinationAddressMode.message(destinationAddresses, message, configuration()), requestAction5, ((CodeEntryView) this.interactor).dialogs);
            }
        } else {
            DialogPresenter dialogPresenter6 = ((CodeEntryView) this.interactor).dialogs;
            // Ordinal 11 prompts for the current password. ModelSelector(3) wraps the entered text
            // in an INPUT_CURRENT_PASSWORD action, and Cancel uses ActionFactory(22).
            ScreenRequestBuilder screenRequestBuilder4 = new ScreenRequestBuilder(new ModelSelector(3), message.ok());
            screenRequestBuilder4.title = message.currentPasswordTitle();
            screenRequestBuilder4.priority = 513;
            screenRequestBuilder4.addSecondaryAction(new ActionFactory(22), message.cancel());
            dialogPresenter6.showRequest(screenRequestBuilder4.build());
        }
    }

    public final void showCodeError(String errorText) {
        CodeEntryView codeEntryView = (CodeEntryView) this.interactor;
        // Null or whitespace-only text counts as no error, both for the error line and for the
        // code input's error state.
        codeEntryView.errorView.setValue(errorText);
        // The error line shows only while it holds an error (a presenter's enabled state shows or hides its view, ViewUpdater 2).
        codeEntryView.errorView.setEnabled(errorText != null && errorText.trim().length() > 0);
        codeEntryView.codeInput.errorStateProperty.update(errorText != null && errorText.trim().length() > 0);
    }

    public final void setTask(Task nextTask) {
        // Stopping before starting removes a DelayedTask's pending tick before the next task runs.
        // Passing the current task restarts it.
        this.currentTask.stop();
        this.currentTask = nextTask;
        nextTask.start();
    }

    public final void dispatch(PhoneVerificationEventWrapper eventData) {
        // Updates the no-code task for some events. Ordinal 0 or 8 with true wraps the current
        // task in a BranchTask of kind 0 or 1. Ordinal 2 and 3 replace it with a DelayedTask or a
        // ShowSupportTask. Other ordinals return unchanged.
        int ordinal = ((PhoneVerificationEvent) eventData.type).ordinal();
        Object data = eventData.value;
        Task nextTask;
        if (ordinal != 0) {
            if (ordinal != 8) {
                if (ordinal == 2) {
                    setTask(new DelayedTask(this, (Long) data));
                    return;
                }
                if (ordinal != 3) {
                    return;
                }
                nextTask = new ShowSupportTask(this);
                setTask(nextTask);
                return;
            }
            if ((Boolean) data) {
                nextTask = new BranchTask(this, this.currentTask, 1);
                setTask(nextTask);
                return;
            }
        } else if ((Boolean) data) {
            nextTask = new BranchTask(this, this.currentTask, 0);
            setTask(nextTask);
            return;
        }
        // Reached for ordinal 0 or 8 with false. If the current task is a BranchTask, complete
        // reinstates and restarts the task it wrapped.
        this.currentTask.complete();
    }

    /** The plural rules of the screen's strings, which the verification error texts are chosen with. */
    public final app.plural.PluralRules configuration() {
        return this.components.config;
    }
}
