/*
 * Keeps a passenger trip screen in step with incoming state changes. inject receives a
 * TripViewStateChange, switches on its TripViewState ordinal, casts the payload, and pushes texts,
 * icons, enabled flags, toasts and dialogs into the TripScreenModel built by createInteractor.
 * Flags such as tripState, tripProgress, showCompletingCard, showArrivalCard, canSendMessage and
 * hasProgress persist between calls. This lets updateVisibility, updateProgress and
 * updateSendEnabled recompute views that depend on more than one kind of change. createViewEvents
 * merges button clicks, list item clicks and dialog results into one Observable of trip actions.
 */
package app.passenger.ui2

import android.content.Intent
import app.action.RequestAction
import app.screen.bindings.MultiFunction as PresenterCallback
import app.cancellation.CancellationDialogs
import util.handler.Clock
import app.dialogs.DialogCallback
import app.instrument.AddressFormatter
import app.labels.LabelSource
import app.listeners.PresenterListener
import app.observers.ButtonModel
import app.observers.ButtonStyle
import app.operations.OperationItemMapper
import presenter.BasePresenter
import app.presenter.state.CancelledOrderInfo
import app.presenter.state.OrderFailReason
import app.presenter.state.TipsEditInfo
import app.presenter.state.TripViewState
import app.presenter.state.TripViewStateChange
import app.presenter.state.WaypointsInfo
import app.request.ActionFactory
import app.request.PendingRequest
import app.request.SimpleRequestBuilder
import app.screen3.TripActionEvent
import app.screen3.TripActionMessage
import app.support.ContextHolder
import app.switchmap.MultiTypeHolder
import app.taxi.tariff.PairFunction
import app.tasks.PresenterRunnable
import app.texts.TextSource
import app.coupons.CouponDetails
import app.payment3.Waypoint
import app.ride.RideSession
import app.toast.ToastMessage
import app.trip.TripDetails
import app.ui.screen.ButtonPresenter
import app.ui.screen.IconButtonPresenter
import app.ui.screen.ImagePresenter
import app.ui.screen.AppState
import app.ui.screen.BaseViewPresenter
import app.ui.screen.StatePresenter
import app.ui.screen.TextPresenter
import app.ui.screen.ToggleablePresenter as TogglePresenter
import app.ui.screen.ViewPresenter
import app.util4.CollectionUtils
import app.values.NonBlankText
import app.viewbinding.ViewFactory
import app.wiring.EnumValuePair
import app.wiring.ServiceDependencies
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

/**
 * clock schedules the delayed task posted when the trip enters its transferring phase, and
 * shareHelper supplies the Android context used to start the share intent.
 */
class TripPresenter(
    deps: ServiceDependencies,
    val clock: Clock,
    val shareHelper: ContextHolder
) : BasePresenter(deps) {
    /**
     * Holds the current step, and is null until the first step change. The step branch of inject
     * compares against it, so a repeated identical step does nothing.
     */
    var tripState: TripScreenStep? = null
    /**
     * Written only by the add-card branch of inject, which stores that branch's Boolean payload
     * here.
     */
    var isLoading: Boolean = false
    /**
     * Recomputed by updateProgress on every call. It is true only while transferring with tips
     * allowed, and updateSendEnabled reads it.
     */
    var hasProgress: Boolean = false
    /**
     * True when the waypoint count indexes a real waypoint after the first one. When true, the
     * waypoint section stays visible even with the tips card shown.
     */
    var showCompletingCard: Boolean = false
    /**
     * Set from its own state change, and combined with the step in updateVisibility to show the
     * header call button.
     */
    var showArrivalCard: Boolean = false
    /**
     * Set from its own state change, and combined with the step in updateVisibility to show the
     * header message button.
     */
    var canSendMessage: Boolean = false
    /**
     * Tips info from the tips state change. It is kept so updateProgress can rebuild the tips card
     * after a later step change.
     */
    var tripProgress: TipsEditInfo? = null
    /**
     * Formats the waypoint address in the waypoint branch of inject. That branch dereferences it
     * only when the count is in range.
     */
    var eta: AddressFormatter? = null
    /** The analytics client the trip screen (order.presenter.TripPresenter) hands its view when it binds. */
    var analytics: app.provider.AnalyticsClient? = null
    // The session's formatters and strings and the screen texts, under the names this screen
    // reads them by.
    private val city: RideSession get() = rideSession
    /**
     * Returns the object that supplies every screen-specific text used here. It is fetched again
     * on each use rather than stored.
     */
    private fun getSettings(): CouponDetails = couponDetails()

    /**
     * Fills the parts of the view that do not depend on trip state. It disables the header button,
     * payment view and toggle, and wires the click handlers of both lists. The cast of view throws
     * unless createInteractor has already produced a TripScreenModel.
     */
    init {
        val texts = getSettings()
        val model = view as TripScreenModel
        model.headerButton.setClickable(false)
        model.headerButton.setEnabled(false)
        model.titleView.setText(texts.titleText())
        model.sosButton.submit("SOS")
        model.sosButton.setText(texts.sosText())
        model.subtitleView.setText(texts.subtitleText())
        model.paymentView.setEnabled(false)
        model.driverPhoto.placeholder.update(icons.get("AVATAR_PLACEHOLDER"))
        model.callButton.setText(texts.callText())
        model.driverCallButton.setText(texts.callText())
        model.searchText.submit(texts.searchingText())
        model.cancelButton.submit(texts.cancelTripText())
        model.toggleView.setEnabled(false)
        model.tipsHint.submit(texts.tipsHintText())
        model.addCardButton.submit(texts.addCardText())
        model.changeTipsButton.submit(texts.changeTipsText())
        model.tipsList.setOnClick(PresenterListener(16, this, texts))
        model.operationsList.setOnClick(PresenterCallback(this, 14))
        // With tripState still null, this hides the waypoint section, and the next call starts
        // both message buttons on the plain icon and label.
        updateSendEnabled()
        updateMessageIcon(false)
    }

    /**
     * Creates the model and assigns every presenter field that init, inject and createViewEvents
     * later read. A field left unassigned here would fail on first use.
     */
    override fun createInteractor(): BaseViewPresenter {
        return TripScreenModel(this).apply {
            this.headerButton = ButtonPresenter(this, ViewFactory(8))
            this.titleView = ViewPresenter(this, ViewFactory(10))
            this.sosButton = ButtonPresenter(this, ViewFactory(22))
            this.subtitleView = ViewPresenter(this, TripViewAccessor(1))
            this.callButton = ButtonPresenter(this, TripViewAccessor(2))
            this.messageButton = IconButtonPresenter(this, TripViewAccessor(3))
            this.searchView = ViewPresenter(this, TripViewAccessor(4))
            this.searchText = TextPresenter(this, TripViewAccessor(5))
            this.cancelButton = ButtonPresenter(this, TripViewAccessor(6))
            this.tripInfoView = ViewPresenter(this, TripViewAccessor(7))
            this.phaseView = StatePresenter(this, ViewFactory(19))
            this.phaseIcon = ImagePresenter(this, TripViewAccessor(0))
            this.phaseText = TextPresenter(this, TripViewAccessor(8))
            this.phaseHint = TextPresenter(this, TripViewAccessor(9))
            this.toggleView = TogglePresenter(this, TripViewAccessor(10))
            this.driverSection = ViewPresenter(this, TripViewAccessor(11))
            this.carSection = ViewPresenter(this, TripViewAccessor(12))
            this.carModelText = TextPresenter(this, TripViewAccessor(13))
            this.carColorText = TextPresenter(this, TripViewAccessor(14))
            this.plateText = TextPresenter(this, ViewFactory(9))
            this.driverPhoto = ImagePresenter(this, ViewFactory(11))
            this.ratingText = TextPresenter(this, ViewFactory(12))
            this.driverCallButton = ButtonPresenter(this, ViewFactory(13))
            this.driverMessageButton = IconButtonPresenter(this, ViewFactory(14))
            this.driverNameText = TextPresenter(this, ViewFactory(15))
            this.noticeText = TextPresenter(this, ViewFactory(16))
            this.tipsSection = ViewPresenter(this, ViewFactory(17))
            this.tipsText = TextPresenter(this, ViewFactory(18))
            this.tipsHint = TextPresenter(this, ViewFactory(20))
            this.changeTipsButton = ButtonPresenter(this, ViewFactory(21))
            this.tipsList = AppState(this, ViewFactory(23))
            this.paymentView = ViewPresenter(this, ViewFactory(24))
            this.addCardButton = ButtonPresenter(this, ViewFactory(25))
            this.waypointSection = ViewPresenter(this, ViewFactory(26))
            this.waypointText = TextPresenter(this, ViewFactory(27))
            this.waypointTimeText = TextPresenter(this, ViewFactory(28))
            this.operationsList = AppState(this, ViewFactory(29))
        }
    }

    /**
     * inRange starts true and is cleared only by the waypoint branch. text is a scratch result
     * shared by the driver, waypoint and failure branches. Only the tips branch and the add-card
     * branch leave the when without returning, so only they reach updateSendEnabled at the end.
     */
    override fun inject(action: EnumValuePair) {
        var inRange = true
        val tripAction: EnumValuePair = action as TripViewStateChange
        val ordinal = (tripAction.type as TripViewState).ordinal
        var text: String? = null
        val model = view as TripScreenModel
        val value = tripAction.payload
        // branches follow the declaration order of TripViewState
        when (ordinal) {
            0 -> {
                // Sets whether the SOS button is active.
                val active = value as Boolean
                model.sosButton.activeState.update(active)
                return
            }
            1 -> {
                val next = value as TripScreenStep?
                if (this.tripState != next) {
                    // The open dialog belongs to the old step, so it is dismissed before the step
                    // switches.
                    model.dialogs.dismissCurrent()
                    this.tripState = next
                    // Worked cases: SEARCH shows searchView and cancelButton, hides trip info and
                    // keeps the car section. TRANSFERRING shows trip info and hides the car.
                    // REVIEW_SUMMARY and CANCELLED hide both. ARRIVED shows trip info, driver and
                    // car.
                    val editing = next == TripScreenStep.SEARCH
                    val transferring = next == TripScreenStep.TRANSFERRING
                    val summary = next == TripScreenStep.REVIEW_SUMMARY
                    model.searchView.setEnabled(editing)
                    model.cancelButton.setEnabled(editing)
                    val showTripInfo = !editing && !summary && this.tripState != TripScreenStep.CANCELLED
                    model.tripInfoView.setEnabled(showTripInfo)
                    model.driverSection.setEnabled(showTripInfo)
                    val showCar = !transferring && !summary && this.tripState != TripScreenStep.CANCELLED
                    model.carSection.setEnabled(showCar)
                    // Runs only after tripState is assigned, because updateVisibility reads the
                    // new step from the field.
                    this.updateVisibility()
                    // The inner when matches TripScreenStep ordinals, not TripViewState; ordinal
                    // 0 (SEARCH, judging by the editing flag) sets no phase and leaves the
                    // previous phase views as they were. The !! throws if the payload was null,
                    // since a null step still differs from any set step.
                    when (this.tripState!!.ordinal) {
                        // Completing the previous order shows an icon and a hint with no phase
                        // text.
                        1 -> {
                            model.phaseView.submit(TripPhase.COMPLETING_PREVIOUS_ORDER)
                            model.phaseText.setEnabled(false)
                            model.phaseText.submit(null)
                            model.phaseIcon.setEnabled(true)
                            model.phaseIcon.submit(icons.get("IC_COMPLETING_PREVIOUS_ORDER"))
                            model.phaseHint.submit(getSettings().completingPreviousOrderHint())
                            model.phaseHint.setEnabled(true)
                        }
                        // A started trip shows the phase text only, with no icon or hint.
                        2 -> {
                            model.phaseView.submit(TripPhase.STARTED)
                            model.phaseText.setEnabled(true)
                            model.phaseText.submit(getSettings().startedText())
                            model.phaseIcon.setEnabled(false)
                            model.phaseIcon.submit(null)
                            model.phaseHint.setEnabled(false)
                            model.phaseHint.submit(null)
                        }
                        // On arrival the phase text and an arrival hint are shown together.
                        3 -> {
                            model.phaseView.submit(TripPhase.ARRIVED)
                            model.phaseText.setEnabled(true)
                            model.phaseText.submit(getSettings().arrivedText())
                            model.phaseIcon.setEnabled(false)
                            model.phaseIcon.submit(null)
                            model.phaseHint.setEnabled(true)
                            model.phaseHint.submit(getSettings().arrivedHint())
                        }
                        // Transferring shows the phase text only. It also posts a presenter task
                        // to run on the clock after 5000 ms.
                        4 -> {
                            model.phaseView.submit(TripPhase.TRANSFERRING)
                            model.phaseText.setEnabled(true)
                            model.phaseText.submit(getSettings().transferringText())
                            model.phaseIcon.setEnabled(false)
                            model.phaseIcon.submit(null)
                            model.phaseHint.setEnabled(false)
                            model.phaseHint.submit(null)
                            this.clock.postDelayed(PresenterRunnable(this, 3), 5000L)
                        }
                        // Clears and hides every phase view, then puts a label from the screen
                        // texts on the eta controller.
                        5 -> {
                            model.phaseView.submit(null)
                            model.phaseText.submit(null)
                            model.phaseText.setEnabled(false)
                            model.phaseIcon.submit(null)
                            model.phaseIcon.setEnabled(false)
                            model.phaseHint.setEnabled(false)
                            model.phaseHint.submit(null)
                            model.etaController.setLabel(TextSource(getSettings(), 2), null)
                        }
                    }
                    // Both helpers test tripState against TRANSFERRING, so they must rerun after
                    // every step change.
                    this.updateProgress()
                    this.updateSendEnabled()
                }
                return
            }
            2 -> {
                // A null TripDetails clears every driver and car field and hides the car section.
                // A non-null one fills the fields but does not re-show carSection, which only a
                // step change does.
                val details = value as TripDetails?
                if (details == null) {
                    model.carSection.setEnabled(false)
                    model.carModelText.submit(null)
                    model.carColorText.submit(null)
                    model.plateText.submit(null)
                    model.driverPhoto.submit(null)
                    model.driverNameText.submit(null)
                    model.ratingText.submit(null)
                    return
                }
                val driver = details.driver()
                val car = driver?.car
                val hasCar = car != null
                // The car fields are read through the driver, so a missing driver or car leaves
                // all three texts null.
                model.carModelText.submit(if (hasCar) car?.model else null)
                model.carColorText.submit(if (hasCar) car?.color else null)
                model.plateText.submit(if (hasCar) car?.numberPlate else null)
                val user = details.driver()
                model.driverPhoto.submit(NonBlankText.createIfValid(user?.url))
                model.driverNameText.submit(details.driver()?.username)
                val rated = details.driver()
                // A rating of exactly 0.0 counts as no rating and hides ratingText. Otherwise, for
                // example, 4.9f is shown as "4.90". Locale.US fixes the dot as the decimal
                // separator.
                val rating: Float? = if (rated != null && rated.rating != 0.0f) rated.rating else null
                model.ratingText.setEnabled(rating != null)
                if (rating != null) {
                    text = String.format(Locale.US, "%.2f", rating.toDouble())
                }
                model.ratingText.submit(text)
                return
            }
            3 -> {
                // The notice text is always submitted, but it is only shown when
                // CollectionUtils.isNotBlank accepts it.
                val notice = value as String?
                model.noticeText.submit(notice)
                model.noticeText.setEnabled(CollectionUtils.isNotBlank(notice))
                return
            }
            4 -> {
                val next = value as TipsEditInfo?
                if (this.tripProgress != next) {
                    this.tripProgress = next
                    this.updateProgress()
                }
            }
            5 -> {
                val next = value as WaypointsInfo
                val index = next.count
                val points = next.waypoints
                // The count must lie from 1 up to size minus 1. With three waypoints, a count of 1
                // or 2 shows the address of points[count], while 0 or 3 shows noWaypointText.
                if (index <= 0 || index >= points.size) {
                    inRange = false
                }
                this.showCompletingCard = inRange
                model.waypointText.submit(
                    if (inRange) this.eta!!.formatAddress(points[index] as Waypoint).combinedValue()
                    else getSettings().noWaypointText()
                )
                // In range, the time line shows the next-waypoint text. Otherwise it shows the
                // arrival time in the session's time format, or null if no time was given, which
                // clears the line.
                if (this.showCompletingCard) {
                    text = getSettings().nextWaypointText()
                } else {
                    val time = next.time
                    if (time != null) {
                        text = getSettings().arrivalTimeText(this.city.dateFormats().timeFormat.format(time))
                    }
                }
                model.waypointTimeText.submit(text)
                // The waypoint section's visibility depends on showCompletingCard, which changed
                // just above.
                this.updateSendEnabled()
                return
            }
            6 -> {
                // The payload says whether there are unread messages.
                this.updateMessageIcon(value as Boolean)
                return
            }
            7 -> {
                val active = value as Boolean
                // Drives the active state of the driver-card call button directly, and the header
                // call button through updateVisibility.
                this.showArrivalCard = active
                model.driverCallButton.activeState.update(active)
                this.updateVisibility()
                return
            }
            8 -> {
                val active = value as Boolean
                // Drives the active state of the driver-card message button directly, and the
                // header message button through updateVisibility.
                this.canSendMessage = active
                model.driverMessageButton.activeState.update(active)
                this.updateVisibility()
                return
            }
            // SHOW_ADD_CARD_INFO: the add-card button shows only while the trip asks for a card;
            // the branch falls through to updateSendEnabled.
            9 -> {
                val loading = value as Boolean
                if (this.isLoading != loading) {
                    this.isLoading = loading
                }
                model.addCardButton.setEnabled(loading)
            }
            10 -> {
                // Each operation item is converted with the screen texts and the session's number
                // and measure formatters before the list is replaced.
                val items = value as List<*>
                val texts = getSettings()
                val numberFormatter = this.city.numberFormatter()
                val measureFormatter = this.city.measureFormatter()
                model.operationsList.setListItems(
                    CollectionUtils.map(items, OperationItemMapper(texts, numberFormatter, measureFormatter, 2))
                )
                return
            }
            11 -> {
                // Shows the enabled or disabled common text as a toast queued for 3000 ms.
                val message = if (value as Boolean) this.city.commonStrings().enabledText()
                else this.city.commonStrings().disabledText()
                model.queuedPresenter.enqueue(ToastMessage(message, 3), true, 3000L)
                return
            }
            12 -> {
                // The dialog always has a single OK button. Only RECREATE_ORDER_FAILED gets a
                // title. The body text is chosen by ordinal 0 to 2, and any other reason leaves it
                // null.
                val state = value as OrderFailReason
                val callback = DialogCallback(7)
                val okText = this.city.commonStrings().okText()
                val button = RequestAction(callback, ButtonModel(okText, ButtonStyle.PRIMARY))
                val title = if (state == OrderFailReason.RECREATE_ORDER_FAILED) getSettings().recreateFailedTitle() else null
                when (state.ordinal) {
                    0 -> text = getSettings().orderErrorText()
                    1 -> text = getSettings().orderErrorDetailsText()
                    2 -> text = getSettings().orderErrorHintText()
                }
                model.dialogs.showRequest(PendingRequest(title, text, button))
                return
            }
            13 -> {
                // Builds a cancellation dialog from the session and the payload. It carries two
                // trip action messages, one to handle the cancellation and one to recreate the
                // order.
                model.dialogs.showRequest(
                    CancellationDialogs.build(
                        this.city,
                        value as CancelledOrderInfo,
                        TripActionMessage(TripActionEvent.HANDLE_ORDER_CANCELLATION, null),
                        TripActionMessage(TripActionEvent.RECREATE_ORDER, null)
                    )
                )
                return
            }
            14 -> {
                // Shows a generic error alert with an OK action. A true payload adds a primary
                // confirm action as well.
                val withAction = value as Boolean
                val builder = SimpleRequestBuilder(0)
                builder.title = this.city.commonStrings().errorTitle()
                builder.label = this.city.commonStrings().alertMessage()
                builder.setMainAction(ActionFactory(0), this.city.commonStrings().okText())
                if (withAction) {
                    builder.addPrimaryAction(DialogCallback(8), this.strings().confirmAction())
                }
                model.dialogs.showRequest(builder.build())
                return
            }
            15 -> {
                // True puts a common loading label on the eta controller, and false clears the
                // label.
                val showLoading = value as Boolean
                if (showLoading) {
                    model.etaController.setLabel(LabelSource(this.city.commonStrings(), 1), null)
                    return
                }
                model.etaController.clearLabel()
                return
            }
            16 -> {
                // The payload is placed into the share text, which is sent as plain text via
                // ACTION_SEND.
                val url = getSettings().shareTripText(value as String)
                val context = shareHelper.context
                val intent = Intent().apply {
                    this.action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, url)
                    type = "text/plain"
                    // FLAG_ACTIVITY_NEW_TASK is needed because the holder's context is not known
                    // to be an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // With no app able to take ACTION_SEND, startActivity would throw
                // ActivityNotFoundException, so the share is skipped instead.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
                return
            }
            else -> return
        }
        this.updateSendEnabled()
    }

    /**
     * Wires each button to one TripActionEvent, and the header and driver-card call and message
     * buttons share MAKE_CALL and SEND_MESSAGE. List clicks are mapped through accessors into
     * DO_TRIP_OPERATION and SET_TIPS, and dialog results join the same merged stream.
     */
    override fun createViewEvents(): Observable<*> {
        val sharedEvent = MultiTypeHolder(this, PairFunction(16))
        val model = view as TripScreenModel
        sharedEvent.throttleSubscribe(model.sosButton, TripActionEvent.SOS)
        sharedEvent.throttleSubscribe(model.cancelButton, TripActionEvent.CANCEL_TRIP)
        sharedEvent.throttleSubscribe(model.callButton, TripActionEvent.MAKE_CALL)
        sharedEvent.throttleSubscribe(model.messageButton, TripActionEvent.SEND_MESSAGE)
        sharedEvent.throttleSubscribe(model.driverCallButton, TripActionEvent.MAKE_CALL)
        sharedEvent.throttleSubscribe(model.driverMessageButton, TripActionEvent.SEND_MESSAGE)
        sharedEvent.throttleSubscribe(model.changeTipsButton, TripActionEvent.CHANGE_TIPS)
        sharedEvent.throttleSubscribe(model.addCardButton, TripActionEvent.ADD_CARD)
        sharedEvent.subscribeMapped(model.operationsList.itemClicks, TripActionEvent.DO_TRIP_OPERATION, TripViewAccessor(15))
        sharedEvent.subscribeMapped(model.tipsList.itemClicks, TripActionEvent.SET_TIPS, TripViewAccessor(16))
        sharedEvent.addSubscription(model.dialogs.results)
        return sharedEvent.mergeObservables()
    }

    /**
     * The waypoint section shows only while transferring, and then either without a tips card or
     * with the next-waypoint card. For example, transferring with hasProgress true and
     * showCompletingCard false hides it.
     */
    fun updateSendEnabled() {
        (view as TripScreenModel).waypointSection.setEnabled(
            tripState == TripScreenStep.TRANSFERRING && (!hasProgress || showCompletingCard)
        )
    }

    /**
     * The header call and message buttons appear only during COMPLETING_PREVIOUS_ORDER, STARTED or
     * ARRIVED, and each one only when its own flag allows it.
     */
    fun updateVisibility() {
        val state = this.tripState
        val showContacts = state == TripScreenStep.COMPLETING_PREVIOUS_ORDER ||
                state == TripScreenStep.STARTED ||
                state == TripScreenStep.ARRIVED
        val model = view as TripScreenModel
        model.callButton.setEnabled(this.showArrivalCard && showContacts)
        model.messageButton.setEnabled(this.canSendMessage && showContacts)
    }

    fun updateProgress() {
        // Resetting first means every path outside the transferring-with-tips case ends with the
        // tips section hidden.
        hasProgress = false
        val model = view as TripScreenModel
        val progress = this.tripProgress
        if (tripState == TripScreenStep.TRANSFERRING && progress != null && progress.tipsAllowed) {
            hasProgress = true
            val tipsInPercents = progress.tipsInPercents
            // For example, tips of 10 percent with editState false show the amount and hint,
            // disable the list and enable the change button. With no tips yet, the list is enabled
            // and the change button is hidden.
            val hasTips = tipsInPercents > 0.0
            model.tipsText.submit(
                if (hasTips) getSettings().tipsAmountText(this.city.numberFormatter().formatPercent(tipsInPercents))
                else getSettings().noTipsText()
            )
            model.tipsHint.setEnabled(hasTips)
            model.tipsList.setListItems(
                CollectionUtils.map(this.tripProgress!!.valuesInPercents, TipPercentItem(tipsInPercents))
            )
            val editState = progress.editState
            model.tipsList.setEnabled(!hasTips || editState)
            model.changeTipsButton.setEnabled(hasTips && !editState)
        } else {
            model.tipsText.submit(null)
        }
        model.tipsSection.setEnabled(hasProgress)
    }

    /**
     * Gives both message buttons the same icon and label, with the unread variants when
     * hasUnreadMessages is true.
     */
    fun updateMessageIcon(hasUnreadMessages: Boolean) {
        val iconDrawable = icons.get(if (hasUnreadMessages) "IC_MESSAGE_UNREAD" else "IC_MESSAGE")
        val model = view as TripScreenModel
        model.driverMessageButton.submit(iconDrawable)
        model.messageButton.submit(iconDrawable)
        val labelTitle = when {
            hasUnreadMessages -> getSettings().unreadMessagesText()
            else -> getSettings().messagesText()
        }
        model.driverMessageButton.setText(labelTitle)
        model.messageButton.setText(labelTitle)
    }
}
