/*
 * Serves seven screens from one presenter class, choosing the screen by the integer mode: 0
 * through 5, plus any other value, which gives the phone sign-up screen built on AuthModel.
 * createInteractor builds the model for the mode and attaches a presenter to each widget field.
 * createViewEvents merges that model's clicks, values and dialog results into one observable of UI
 * events. inject applies each incoming message to the same model. Every branch of the last two
 * methods casts state to the type createInteractor builds for that mode, so mode and state must
 * agree or the cast throws ClassCastException.
 */
package app.screen

import app.util.StringUtils as AlertHelper
import app.util4.KeyValueEntry
import com.lanviren.taxi.passenger.R
import app.di.bindings.ActivityFieldGetter
import auth.AuthModel
import app.di.bindings.AppScreen as AuthView
import authevents.AuthEventMapper
import app.messages.CardType as TransactionType
import binding.EventBinder
import app.payment3.Money
import app.transactiondetails.DetailsViewHolder
import sectionlist.Binder
import app.action.RequestAction
import app.checkout.ConstructorArgs
import callbacks.PhoneNumberMapper
import com.lanviren.taxi.android.presentation.auth.AuthActivity
import app.wiring.EnumValuePair as Message
import app.wiring.ServiceDependencies
import details.DetailsEventMapper
import app.presentation2.ModelMapper
import app.request.ActionFactory
import app.request.RequestBuilder
import errors.ApiError
import app.actions.SignupActionType
import events.FeedbackEvent
import events.ImageViewUiEvent
import events.TopicsUiEvent
import filters.ResultFilters
import functions.ScreenFunctions
import app.push3.PushController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import app.documents.DocumentImage as ImageData
import app.verification.model.PhoneServiceEventWrapper
import app.verification.model.SendResultEventWrapper as FeedbackMessage
import app.verification.model.SendResultEvent as FeedbackMessageType
import app.verification.model.ImageViewEvent
import app.verification.model.ImageViewEventWrapper
import app.verification.model.PhoneServiceEvent
import app.verification.model.PrePermissionEvent
import app.verification.model.PrePermissionEventWrapper
import app.verification.model.TopicsEvent
import app.verification.model.TopicsEventWrapper
import app.payment.model.PaymentOperation
import permissions.DestinationAddressMode
import app.support.RegionPhoneCode
import phonedialogs.CaptchaToken
import app.passenger.ui2.ValueExtractor
import messaging.FirebaseMessagingHelper
import presenter.BasePresenter
import app.dialog.PrePermissionDialogArgs as PermissionRequest
import support.SupportEventMapper
import support.ViewMessageConsumer
import supportui.IndexedFunction
import app.screens.StopActionHandler
import app.push.PushModule
import transactiondetails.Entry
import app.di.bindings.TripFormViewModel
import transactionevents.TransactionUiEvent
import app.transaction.TransactionAction
import app.transaction.TransactionActionEvent
import app.observers.ButtonModel
import app.observers.ButtonStyle
import app.state3.UrlEvent as ScreenState
import app.state3.UrlAction
import app.event.ExitMode
import app.intents.IntentLauncher
import webpage.WebPageUiEvent
import webpage.WebPageModel as ScreenSupplier
import app.push4.WebRequestValue as WebPageContent
import widgets.BackButtonPresenter
import app.ui.screen.BaseViewPresenter
import widgets.ContentPresenter
import widgets.ImagePresenter
import app.ui.screen.ItemListPresenter
import app.ui.screen.ObservablePresenter
import app.ui.screen.SubToggleablePresenter
import app.ui.screen.ToggleablePresenter
import app.ui.screen.ViewPresenter

// One presenter type shared by several screens; mode selects which screen is served.
class ScreenFeature(dependencies: ServiceDependencies, @JvmField var mode: Int) : BasePresenter(ConstructorArgs.keep(mode, dependencies)) {

    /**
     * Returns the screen's UI event stream for the current mode. Most branches collect sources in
     * an EventBinder whose mapper wraps them, then return binder.build(). Each bindClick,
     * bindValue or bindStream tags a widget's output with one event constant. Each addSource
     * passes a stream through without a constant.
     */
    override fun createViewEvents(): Observable<*> {
        when (this.mode) {
            0 -> {
                val binder = EventBinder(this, SupportEventMapper(3))
                val model = state as StopFeature
                // Both the back button and the header's arrow emit EXIT, so either one closes the
                // feedback screen.
                binder.bindClick(model.backButton, FeedbackEvent.EXIT)
                binder.bindClick(model._header, FeedbackEvent.EXIT) // its arrow, the toolbar's navigation button
                binder.bindValue(model.details, FeedbackEvent.DETAILS_CHANGED)
                binder.bindClick(model.sendButton, FeedbackEvent.SEND)
                // The dialog's results enter the stream untagged, so replies from the progress or
                // like dialogs that inject shows reach the presenter as they are.
                binder.addSource(model.dialog.results)
                return binder.build()
            }

            1 -> {
                val binder = EventBinder(this, SupportEventMapper(4))
                val model = state as ScreenSupplier
                binder.bindClick(model.backButton, WebPageUiEvent.EXIT)
                // Each value emitted by the links presenter becomes an OPEN_URL event. Inject's
                // mode 1 then answers with a UrlAction message.
                binder.bindValue(model.links, WebPageUiEvent.OPEN_URL)
                return binder.build()
            }

            2 -> {
                val binder = EventBinder(this, SupportEventMapper(7))
                val model = state as PushModule
                binder.bindClick(model.backButton, TopicsUiEvent.EXIT)
                binder.bindClick(model.toolbar, TopicsUiEvent.EXIT) // its arrow, the toolbar's navigation button
                // Item clicks on the topic list are mapped by IndexedFunction(13) before they are
                // tagged SELECT_TOPIC.
                binder.bindStream(model.topics.itemClicks, TopicsUiEvent.SELECT_TOPIC, IndexedFunction(13))
                return binder.build()
            }

            3 -> {
                // This mode has no widgets of its own. Its only input is the permission dialog
                // that inject shows, so it builds no EventBinder.
                val sources = ArrayList<Observable<*>>()
                sources.add((state as FirebaseMessagingHelper).dialog.results)
                // flatMap with the identity function over a one-element list emits exactly the
                // dialog's results. The Int.MAX_VALUE concurrency argument places no limit on how
                // many inner sources are subscribed.
                return Observable.fromIterable(sources).flatMap(Functions.identity<Observable<*>>(), Int.MAX_VALUE)
            }

            4 -> {
                val binder = EventBinder(this, DetailsEventMapper(10))
                binder.bindClick((state as PushController).backButton, ImageViewUiEvent.EXIT)
                return binder.build()
            }

            5 -> {
                val binder = EventBinder(this, DetailsEventMapper(13))
                binder.bindClick((state as TripFormViewModel).backButton, TransactionUiEvent.EXIT)
                // The toolbar's navigation clicks pass through an identity function, so the same
                // EXIT event comes from both the back button and the arrow.
                binder.bindStream((state as TripFormViewModel).toolbar.navigationClicks, TransactionUiEvent.EXIT, java.util.function.Function.identity<Any>()) // its arrow, the toolbar's navigation button
                return binder.build()
            }

            else -> {
                val binder = EventBinder(this, AuthEventMapper(19))
                val model = state as AuthModel
                binder.bindClick(model.backButton, SignupActionType.EXIT)
                binder.addSource(model.dialog.results)
                // Country-code taps first run the ScreenFunctions side effect for each click, then
                // are mapped by ResultFilters(22). The result is added untagged, unlike the bound
                // widgets below.
                binder.addSource(model.countryCodeButton.clicks.doOnNext(ScreenFunctions(this, 11)).map(ResultFilters(22)))
                // Text from the national number field is converted by PhoneNumberMapper before it
                // is tagged NATIONAL_NUMBER_CHANGED. The international number below is bound
                // without a mapper.
                binder.bindMappedValue(model.nationalNumber, SignupActionType.NATIONAL_NUMBER_CHANGED, PhoneNumberMapper(this, 5))
                binder.bindValue(model.termsAgreement, SignupActionType.AGREE_WITH_TERMS)
                binder.bindClick(model.termsButton, SignupActionType.SHOW_TERMS)
                binder.bindClick(model.requestCodeButton, SignupActionType.REQUEST_CODE)
                binder.bindClick(model.companyInfoButton, SignupActionType.SHOW_COMPANY_INFO)
                binder.bindValue(model.internationalNumber, SignupActionType.INTERNATIONAL_NUMBER_CHANGED)
                return binder.build()
            }
        }
    }

    /**
     * Builds and returns the model that state holds for the current mode. Each branch creates the
     * model with this presenter and then assigns its widget presenters, each with its own mapper,
     * before returning. The mapper classes and their numeric arguments differ by screen, and the
     * events and messages that reach these fields depend on the field names set here.
     */
    override fun createInteractor(): BaseViewPresenter {
        // The base constructor calls this before mode is assigned; the mode kept for it is taken here.
        mode = ConstructorArgs.take(mode)
        // From here on, mode holds the restored value that the later switches in createViewEvents
        // and inject rely on.
        when (this.mode) {
            0 -> {
                val model = StopFeature(this)
                val titleMapper = IndexedFunction(2)
                model.titleText = ToggleablePresenter(model, titleMapper)
                // The details field is a subscription created by the model itself. navigator2 is
                // then pointed at the same object, so both fields refer to one presenter.
                model.details = model.createSubscription(IndexedFunction(3))
                model.navigator2 = model.details
                val sendMapper = IndexedFunction(4)
                model.sendButton = ObservablePresenter(model, sendMapper)
                return model
            }

            1 -> {
                val model = ScreenSupplier(this)
                val backMapper = IndexedFunction(5)
                model.backButton = BackButtonPresenter(model, backMapper)
                val contentMapper = IndexedFunction(6)
                model.content = ContentPresenter(model, contentMapper)
                val linksMapper = IndexedFunction(7)
                model.links = SubToggleablePresenter(model, linksMapper)
                return model
            }

            2 -> {
                // The topics list starts empty. Inject's SHOW_TOPICS message fills it later.
                val model = PushModule(this)
                val titleMapper = IndexedFunction(11)
                model.titleText = ToggleablePresenter(model, titleMapper)
                val topicsMapper = IndexedFunction(12)
                model.topics = ItemListPresenter(model, topicsMapper)
                return model
            }

            3 -> {
                // This screen's model gets no presenters here. Only its dialog is used, by
                // createViewEvents and inject.
                return FirebaseMessagingHelper(this)
            }

            4 -> {
                val model = PushController(this)
                val backMapper = ModelMapper(10)
                model.backButton = BackButtonPresenter(model, backMapper)
                val imageMapper = ModelMapper(11)
                model.image = ImagePresenter(model, imageMapper)
                return model
            }

            5 -> {
                val model = TripFormViewModel(this)
                val titleMapper = ModelMapper(15)
                model.titleText = ToggleablePresenter(model, titleMapper)
                val itemsMapper = ModelMapper(16)
                // The rows come from inject's SHOW_TRANSACTION message as Entry objects of types 1
                // to 4. The binder below renders each one.
                model.items = ItemListPresenter(model, itemsMapper)
                // A row shows its label and its value (as the top-up confirmation's rows): the signed amount, the date, the time, the total.
                model.items.setSelectedItem(Binder { item, row ->
                    val entry = item as Entry
                    // The formatter, the signed entry and the date formats are fetched on every
                    // row bind, even when the row's type does not use them.
                    val money = session.measureFormatter()
                    // Only a type 1 row carries a KeyValueEntry. For the other types this safe
                    // cast gives null, and the line below does not read it.
                    val signed = entry.value as? KeyValueEntry
                    val formats = session.dateFormats()
                    (row as DetailsViewHolder).amountView.showText(when (entry.type) {
                        // For type 1 the key is the amount as Money and the value is the credit
                        // flag from inject. For example, KeyValueEntry(card, true) is rendered by
                        // formatSigned(card, true). A type 1 entry without a KeyValueEntry would
                        // throw at the not-null assertion.
                        1 -> money.formatSigned(signed!!.key as Money?, signed.value as Boolean)
                        // Types 2 and 3 hold the same timestamp. One is formatted with the long
                        // date format and the other with the time format.
                        2 -> formats.dateLongFormat.format(entry.value)
                        3 -> formats.timeFormat.format(entry.value)
                        else -> money.format(entry.value as Money?)
                    })
                    // The label resource is chosen by the same type as the value above. Type 4,
                    // and any other number, gets the total label.
                    row.statusView.showText(row.itemView.context.getString(when (entry.type) {
                        1 -> R.string.transaction_details_amount
                        2 -> R.string.transaction_details_date
                        3 -> R.string.transaction_details_time
                        else -> R.string.transaction_details_total
                    }))
                })
                val commentLabelMapper = ModelMapper(17)
                model.commentLabel = ToggleablePresenter(model, commentLabelMapper)
                val commentMapper = ModelMapper(18)
                model.comment = ToggleablePresenter(model, commentMapper)
                return model
            }

            else -> {
                val model = AuthModel(this)
                val backMapper = ValueExtractor(28)
                model.backButton = BackButtonPresenter(model, backMapper)
                val progressMapper = ActivityFieldGetter(1)
                model.progressIndicator = ViewPresenter(model, progressMapper)
                val countryCodeMapper = ActivityFieldGetter(2)
                model.countryCodeButton = ObservablePresenter(model, countryCodeMapper)
                val flagMapper = ActivityFieldGetter(3)
                model.countryFlag = ImagePresenter(model, flagMapper)
                // The national number field is created through the model, like details in mode 0.
                // Its label is set from the strings a few lines below.
                model.nationalNumber = model.createSubscription(ActivityFieldGetter(4))
                // The screen's words, which its views show on attach: the number's hint (the
                // field's placeholder), the terms' label and button, the code's button, the company's link.
                val strings = dependencies.acquireStatement()
                model.nationalNumber.setLabel(strings.phoneNumberHint)
                val agreementMapper = ActivityFieldGetter(5)
                val termsAgreement = SubToggleablePresenter(model, agreementMapper)
                // The agreement box is set to unchecked before it is stored on the model, so the
                // terms start as not accepted.
                termsAgreement.submit(false)
                model.termsAgreement = termsAgreement
                val termsLabelMapper = ActivityFieldGetter(6)
                model.termsLabel = ToggleablePresenter(model, termsLabelMapper)
                val termsMapper = ActivityFieldGetter(7)
                model.termsButton = ObservablePresenter(model, termsMapper)
                val requestCodeMapper = ActivityFieldGetter(8)
                model.requestCodeButton = ObservablePresenter(model, requestCodeMapper)
                val companyInfoMapper = ValueExtractor(29)
                // The company info button uses a ValueExtractor mapper, like the back button,
                // while the other widgets here use ActivityFieldGetter.
                model.companyInfoButton = ObservablePresenter(model, companyInfoMapper)
                model.termsLabel.checkedProperty.update(strings.termsLabel()) // its view's value is its text
                model.termsButton.setText(strings.termsButton())
                model.requestCodeButton.setText(strings.requestCodeButton())
                model.companyInfoButton.setText(strings.companyInfoButton())
                val internationalNumberMapper = ActivityFieldGetter(0)
                // The international number field is only bound as a value source in
                // createViewEvents. Inject never writes to it.
                model.internationalNumber = SubToggleablePresenter(model, internationalNumberMapper)
                return model
            }
        }
    }

    /**
     * Applies one incoming message to the current screen's model. Each mode casts the message to
     * its own wrapper type and switches on the type's ordinal or constant. Message types a branch
     * does not handle are dropped silently. The payload's expected type depends on the message
     * type, so a mismatched payload fails at its cast.
     */
    override fun inject(instance: Message) {
        when (this.mode) {
            0 -> {
                val feedbackMessage: Message = instance as FeedbackMessage
                // The ordinal is taken from the enum's declaration order, so reordering
                // SendResultEvent would change which action runs for each type.
                val ordinal = (feedbackMessage.type as FeedbackMessageType).ordinal
                val model = state
                val payload = feedbackMessage.payload
                // Type ordinals (SendResultEvent, as ActionBinder kind 25 wraps them) are handled as
                // follows: 0 allows sending, 1 shows or hides the progress dialog, 2 shows a timed
                // notification, and 3 shows the like dialog. Any other ordinal is ignored.
                if (ordinal != 0) {
                    // The localization strings are fetched lazily inside each branch that needs
                    // them, not once up front.
                    val localization = dependencies
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                val strings = localization.acquireStatement()
                                // The like dialog is assembled from an ActionFactory(9) action and
                                // the button text. The builder then gets its title, the image
                                // cached under "LIKE" and the message before build() is called.
                                val action = ActionFactory(9)
                                val title = strings.likeDialogTitle()
                                val builder = RequestBuilder(action, strings.likeDialogButton())
                                builder.title = title
                                builder.cachedItem = images.get("LIKE")
                                builder.label = strings.likeDialogMessage()
                                val dialogModel = builder.build()
                                (model as StopFeature).dialog.showRequest(dialogModel)
                            }
                        } else {
                            (model as StopFeature).notification.enqueue(CallbackConsumer(this, 0), false, 3000L)
                        }
                    } else {
                        // The payload must be a Boolean for this type. A null or other value
                        // throws at the cast.
                        val showProgress = payload as Boolean
                        val feedbackModel = model as StopFeature
                        if (showProgress) {
                            val progressDialog = feedbackModel.progressDialog
                            val strings = localization.acquireStatement()
                            // A true payload puts a label built by StopActionHandler(strings, 1)
                            // on the progress dialog, and a false one clears it. The progress is
                            // therefore shown and hidden by the presence of this label.
                            progressDialog.setLabel(StopActionHandler(strings, 1), null)
                        } else {
                            feedbackModel.progressDialog.clearLabel()
                        }
                    }
                } else {
                    val sendButton = (model as StopFeature).sendButton
                    // The send button takes taps only while sending is allowed (a typed text),
                    // from the same Boolean payload contract as ordinal 1.
                    val allowed = payload as Boolean
                    // For example, a payload of false disables the button until a later type-0
                    // message carries true.
                    sendButton.enabledProperty.update(allowed)
                }
                return
            }

            1 -> {
                val urlMessage: Message = instance as ScreenState
                val ordinal = (urlMessage.type as UrlAction).ordinal
                // Ordinal 0 fills the page content, ordinal 1 is passed on to the view, and every
                // other ordinal is ignored.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        // The message goes to the view only if one is attached. With no view,
                        // nothing happens and the message is not kept.
                        optionalView().ifPresent(ViewMessageConsumer(urlMessage, 2))
                    }
                } else {
                    val content = (state as ScreenSupplier).content
                    // The page may be null, and null is passed on to the content's consumer
                    // unchanged.
                    val page = urlMessage.payload as WebPageContent?
                    (content.data as io.reactivex.rxjava3.functions.Consumer<Any?>).accept(page)
                }
                return
            }

            2 -> {
                val topicsMessage: Message = instance as TopicsEventWrapper
                // Only SHOW_TOPICS is handled. A null payload is passed to setItems as a null
                // list.
                if (topicsMessage.type == TopicsEvent.SHOW_TOPICS) {
                    (state as PushModule).topics.setItems(topicsMessage.payload as List<*>?)
                }
                return
            }

            3 -> {
                val permissionMessage: Message = instance as PrePermissionEventWrapper
                // Only the first PrePermissionEvent type shows a dialog. It is built from the
                // request payload together with the shared images and strings.
                if ((permissionMessage.type as PrePermissionEvent).ordinal == 0) {
                    val dialog = (state as FirebaseMessagingHelper).dialog
                    val request = permissionMessage.payload as PermissionRequest?
                    val strings = dependencies.acquireStatement()
                    dialog.showRequest(DestinationAddressMode.createDialog(request, images, strings))
                }
                return
            }

            4 -> {
                val imageMessage: Message = instance as ImageViewEventWrapper
                // Only SHOW_IMAGE is handled. Its payload, which may be null, becomes the image
                // presenter's value.
                if (imageMessage.type == ImageViewEvent.SHOW_IMAGE) {
                    (state as PushController).image.setValue(imageMessage.payload as ImageData?)
                }
                return
            }

            5 -> {
                val transactionMessage: Message = instance as TransactionActionEvent
                // A SHOW_TRANSACTION message rebuilds the whole screen: the title, the four detail
                // rows and the comment block.
                if (transactionMessage.type == TransactionAction.SHOW_TRANSACTION) {
                    val operation = transactionMessage.payload as PaymentOperation
                    val model = state as TripFormViewModel
                    val titleText = model.titleText
                    // The title is chosen from operation.amount, a nullable enum whose ordinal is
                    // used below.
                    val type = operation.amount
                    val localization = dependencies
                    val strings = localization.acquireStatement()
                    val title: String?
                    if (type == null) {
                        title = strings.transactionTypeNotSetTitle()
                    } else {
                        // Only the ordinals listed here have their own title string. Any other
                        // ordinal, such as 6, 17 or 29, falls back to the enum's toString().
                        title = when (type.ordinal) {
                            0 -> strings.transactionTypeTitle0()
                            1 -> strings.transactionTypeTitle1()
                            2 -> strings.transactionTypeTitle2()
                            3 -> strings.transactionTypeTitle3()
                            4 -> strings.transactionTypeTitle4()
                            5 -> strings.transactionTypeTitle5()
                            9 -> strings.transactionTypeTitle9()
                            10 -> strings.transactionTypeTitle10()
                            11 -> strings.transactionTypeTitle11()
                            12 -> strings.transactionTypeTitle12()
                            13 -> strings.transactionTypeTitle13()
                            14 -> strings.transactionTypeTitle14()
                            15 -> strings.transactionTypeTitle15()
                            16 -> strings.transactionTypeTitle16()
                            21 -> strings.transactionTypeTitle21()
                            22 -> strings.transactionTypeTitle22()
                            23 -> strings.transactionTypeTitle23()
                            24 -> strings.transactionTypeTitle24()
                            25 -> strings.transactionTypeTitle25()
                            26 -> strings.transactionTypeTitle26()
                            28 -> strings.transactionTypeTitle28()
                            30 -> strings.transactionTypeTitle30()
                            31 -> strings.transactionTypeTitle31()
                            32 -> strings.transactionTypeTitle32()
                            33 -> strings.transactionTypeTitle33()
                            34 -> strings.transactionTypeTitle34()
                            35 -> strings.transactionTypeTitle35()
                            36 -> strings.transactionTypeTitle36()
                            37 -> strings.transactionTypeTitle37()
                            38 -> strings.transactionTypeTitle38()
                            39 -> strings.transactionTypeTitle39()
                            40 -> strings.transactionTypeTitle40()
                            41 -> strings.transactionTypeTitle41()
                            42 -> strings.transactionTypeTitle42()
                            else -> type.toString()
                        }
                    }
                    titleText.checkedProperty.update(title)
                    // The rows go in a fixed order that the row binder in createInteractor relies
                    // on: type 1 is the signed card amount, types 2 and 3 are the timestamp, and
                    // type 4 is cardInfo, shown as the total.
                    val items = ArrayList<Entry>()
                    // isCredit is true only when paymentMethod is CREDIT. It becomes the sign flag
                    // that formatSigned receives for the first row.
                    val isCredit = operation.paymentMethod == TransactionType.CREDIT
                    val amount = operation.card
                    val signedAmount = KeyValueEntry(amount, isCredit)
                    items.add(Entry(1, signedAmount))
                    // The same timestamp feeds both the date row and the time row.
                    val time = operation.timestamp
                    items.add(Entry(2, time))
                    items.add(Entry(3, time))
                    val total = operation.cardInfo
                    items.add(Entry(4, total))
                    model.items.setItems(items)
                    val comment = operation.description
                    // The comment label and the comment text are shown or hidden together,
                    // depending on whether the operation has a description.
                    val hasComment = comment != null
                    val commentLabel = model.commentLabel
                    // enabledProperty shows and hides the view (the label with its underscores).
                    commentLabel.setEnabled(hasComment)
                    // The label gets its title only when a comment exists. Otherwise it is cleared
                    // to null, along with the hidden text below.
                    commentLabel.checkedProperty.update(if (comment != null) localization.acquireStatement().commentTitle() else null)
                    val commentText = model.comment
                    commentText.setEnabled(hasComment)
                    commentText.checkedProperty.update(comment)
                }
                return
            }

            else -> {
                val authMessage: Message = instance as PhoneServiceEventWrapper
                // PhoneServiceEvent ordinals 1, 2, 3, 4, 6, 7 and 8 are handled below. Ordinals 0
                // and 5, and any others, reach the empty else branch and do nothing.
                val ordinal = (authMessage.type as PhoneServiceEvent).ordinal
                val localization = dependencies
                val model = state
                val payload = authMessage.payload
                when (ordinal) {
                    1 -> {
                        // For example, a payload of true shows the progress indicator and disables
                        // the country code button, the number field and the terms box. A payload
                        // of false reverses all four. The request code button is driven separately
                        // by ordinal 7.
                        val loading = payload as Boolean
                        val authModel = model as AuthModel
                        authModel.progressIndicator.setVisible(loading)
                        val countryCodeButton = authModel.countryCodeButton
                        val editable = !loading
                        countryCodeButton.setEnabled(editable)
                        authModel.nationalNumber.setEnabled(editable)
                        authModel.termsAgreement.setEnabled(editable)
                    }

                    2 -> {
                        val strings = localization.acquireStatement()
                        val dialog = (model as AuthModel).dialog
                        // The phone verification dialog uses a CaptchaToken(9) action, with title,
                        // message and the image cached under "IC_PHONE_VERIFICATION".
                        val action = CaptchaToken(9)
                        val title = strings.phoneVerificationTitle()
                        val builder = RequestBuilder(action, strings.phoneVerificationButton())
                        builder.title = title
                        builder.label = strings.phoneVerificationMessage()
                        builder.cachedItem = images.get("IC_PHONE_VERIFICATION")
                        dialog.showRequest(builder.build())
                    }

                    3 -> {
                        // A null phone code clears both the flag image and the dial code on the
                        // button.
                        val phoneCode = payload as RegionPhoneCode?
                        val authModel = model as AuthModel
                        authModel.countryFlag.setValue(if (phoneCode != null) phoneCode.phoneMetadata else null)
                        authModel.countryCodeButton.submit(if (phoneCode != null) phoneCode.dialCode() else null)
                    }

                    // The payload replaces the number field's text and may be null.
                    4 -> {
                        (model as AuthModel).nationalNumber.setText(payload as String?)
                    }

                    6 -> {
                        // The URL is opened only while a view is attached, and that view must be
                        // an AuthActivity for the cast below to succeed.
                        val view = viewHolder.view as AuthView?
                        if (view != null) {
                            val url = payload as String
                            val activity = view as AuthActivity
                            IntentLauncher.openUrl(activity, url)
                        }
                    }

                    7 -> {
                        val requestCodeButton = (model as AuthModel).requestCodeButton
                        val inProgress = payload as Boolean
                        // The payload must be a Boolean. It switches the request code button's
                        // loading state on or off.
                        requestCodeButton.loadingProperty.update(inProgress)
                    }

                    8 -> {
                        // The payload must be an ApiError. Its code decides whether the error is
                        // shown inline or in a dialog.
                        val error = payload as ApiError
                        // Error code 3 is shown on the phone number field instead of a dialog.
                        if (error.code == 3) {
                            (model as AuthModel).nationalNumber.updateHint(
                                ExitMode.errorMessage(error, localization.acquireStatement(), errorContext()),
                            )
                        } else {
                            // Every other error code opens a dialog with one primary button, bound
                            // to an ActionFactory(0) action. The dialog's title and message come
                            // from ExitMode, using the same strings and error context as the
                            // inline case.
                            val dialog = (model as AuthModel).dialog
                            val action = ActionFactory(0)
                            val buttonTitle = localization.acquireStatement().errorDialogButton()
                            val style = ButtonStyle.PRIMARY
                            val button = ButtonModel(buttonTitle, style)
                            val dialogButton = RequestAction(action, button)
                            AlertHelper.showMessage(
                                ExitMode.errorTitle(error, localization.acquireStatement(), errorContext()),
                                ExitMode.errorMessage(error, localization.acquireStatement(), errorContext()),
                                dialogButton,
                                dialog,
                            )
                        }
                    }

                    else -> {
                    }
                }
                // Every handled and unhandled type ends here without a return value, so an unknown
                // type leaves the screen unchanged.
                return
            }
        }
    }
}
