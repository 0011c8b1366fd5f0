/*
 * Dispatches one callback value to a handler chosen by the integer kind given at construction,
 * with the target cast to whatever type that kind's branch expects. The accept method first gives
 * map presenters of kinds 26 and 27 their own registration path, then switches on kind. Each
 * branch casts both the incoming value and the target without checking, so a mismatched pair fails
 * with a ClassCastException when the callback runs. Many branches show sign-in and booking pages:
 * they log the call, often through the private trace helper, and then launch an activity through
 * the step's navigator with a request code and a transition. Other branches push values into
 * reactive subjects, maps, lists or queues that the target holds.
 */
package app.presentation

import app.auth.ProfileStep
import app.booking2.UserInfoPresenter
import app.login.verification.FlowStepBase
import app.login.verification.SignInStep
import app.login.verification.SignupPresenter
import app.messages.ApiEnvironment
import app.messages.BrandConfig
import app.browser.Browser
import app.chat.MessageSink
import app.core.DocumentsModel
import app.core.ScreenController
import app.core.TracedComponent
import app.plugins.ConnectionMonitor
import app.dialog.input.InputDialog
import app.documents.Document
import app.events.EventHub
import app.events.PendingDelivery
import app.form.FormEvent
import app.form.FormEventType
import app.input.InputFieldModel
import app.input.SelectFieldModel
import app.integration.IntegrationView
import app.list.ItemList
import app.passenger.creditcard.PassengerAddCreditCardController as ChildManager
import app.messages.Message
import app.navigation.passenger.PassengerNavigator
import app.passengerapi.PassengerNavigation
import app.payment2.DisposeObjectRequest
import app.payment2.ValueChange
import app.payment3.StringEntry
import app.queue.WorkQueue
import app.registry.Registration
import app.requests.RequestHolder
import app.requests.RequestScreen
import app.navigation2.ActivityNavigator
import app.screen.Transition
import app.state.ValueHolder
import app.support.ListenerRef
import app.account.flow.CodeEntryView
import app.account.flow.DelayedTask
import android.text.format.DateUtils
import app.trace.TraceLevel
import version.LogLevel
import app.tripevents.TripEventHandler
import app.trips.TripStatus
import app.trips.TripUpdate
import app.web.UrlHolder
import app.widgets.MenuHost
import app.work.WorkItem
import com.lanviren.taxi.android.presentation.auth.AuthActivity
import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity
import com.lanviren.taxi.android.presentation.view.DocumentsActivity
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity
import com.lanviren.taxi.android.presentation.view.SignInStatusActivity
import com.lanviren.taxi.android.presentation.view.UserInfoActivity
import com.lanviren.taxi.passenger.view.PassengerMainActivity
import java.util.function.Consumer

// Consumer whose behaviour is selected by kind; target is the object it acts on.
class CallbackConsumer(
  @JvmField val target: Any?,
  @JvmField val kind: Int
): Consumer<Any?> {
  
  /**
   * Unchecked casts are needed for the list, map and queue branches, so the caller must pair each
   * kind with the target and value types its branch expects.
   */
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: Any?) {
    // The route map (RouteMapPresenter) builds kind 27 for its connecting routes and kind 26 for its markers: it registers
    // them, as TransferRoutePresenter's RouteEventConsumer does.
    if ((kind == 26 || kind == 27) && target is app.maps.marker.MapPresenter) {
      // Returning here keeps these map presenters out of the when below, where kinds 26 and 27
      // would cast the target to TripEventHandler.
      target.register(t as app.maps.marker.ListenerHolder)
      return
    }
    when (kind) {
      0 -> {
        val focused = t as Boolean?
        val presenter = target as DocumentFieldPresenter
        // Only an explicit loss of focus emits the event; a null or true value is ignored.
        if (focused != null && !focused) {
          presenter.events.onNext(FormEvent(FormEventType.FOCUS_CHANGED, null))
        }
      }
      
      1 -> {
        val documentsView = t as DocumentsView
        // The model may be null and is passed to showDocuments as it is.
        val model = (target as ValueHolder).value as DocumentsModel?
        (documentsView as DocumentsActivity).showDocuments(model)
      }
      
      2 -> {
        val integrationView = t as IntegrationView
        val url = (target as UrlHolder).url as String
        val activity = integrationView as CustomIntegrationActivity
        Browser.open(activity, url)
      }
      
      3 -> {
        val items = t as MutableList<Any?>
        val list = target as ItemList
        list.items = items
        // The footer is appended after the assignment, and because it is the same list object, the
        // list the ItemList holds also ends with the footer; the caller's list is changed too.
        items.add(ItemList.FOOTER_ITEM)
        list.itemsLoaded = true
        // Rendering happens here only if the list already reports ready; otherwise the items and
        // the itemsLoaded flag stay set without a render.
        if (list.isReady()) {
          list.render()
        }
      }
      
      4 -> {
        // The count may be null and is posted as the payload of a Message with code 0.
        val count = t as Int?
        ((target as RequestHolder).screen as RequestScreen).updates.post(Message(0, count))
      }
      
      5 -> {
        val settings = t as List<StringEntry>?
        val device = target as ConnectionMonitor
        // Copies the value of the first entry keyed by either operator-name key into serverHost;
        // for example, [X=a, IOS_MOBILE_NETWORK_OPERATOR_NAME=b] sets serverHost to b. A non-null
        // list with no such key leaves serverHost unchanged, while a null list clears it.
        if (settings != null) {
          for (setting in settings) {
            if ("ANDROID_MOBILE_NETWORK_OPERATOR_NAME" != setting.key
              && "IOS_MOBILE_NETWORK_OPERATOR_NAME" != setting.key
            ) {
              continue
            }
            device.serverHost = setting.value
            return
          }
          return
        }
        device.serverHost = null
      }
      
      6 -> {
        val document = t as Document
        val activity = target as DocumentsActivity
        // The delivery is read from the activity's documentSelection holder and must be a
        // PendingDelivery.
        val delivery = activity.documentSelection.value as PendingDelivery
        var pending: Document? = null
        val consumer = delivery.consumer
        // If a consumer is set, the document goes straight to it and pending is reset to null;
        // otherwise the document is kept as pending, replacing any earlier one.
        if (consumer != null) {
          consumer.accept(document)
        } else {
          pending = document
        }
        delivery.pending = pending
      }
      
      7 -> {
        val requestCode = t as Int
        // Opens the identity code page sliding right to left with the caller's request code,
        // through the launcher's scheduler cast to an ActivityNavigator.
        val navigator = (target as UserInfoPresenter).launcher.scheduler
        (navigator as ActivityNavigator).launchActivity(IdentityCodeActivity::class.java, requestCode, Transition.RIGHT_TO_LEFT)
      }
      
      // Runs the controller's close action on the calling thread; the value is ignored.
      8 -> (target as ScreenController).closeAction.run()
      
      9 -> {
        // The coupon hub (EventHub, which registers kind 9 for the server's coupon disposals) passes on the coupon's id.
        if (target is EventHub) {
          // Only the object id of the disposal request is passed on.
          target.couponEvents.onNext((t as DisposeObjectRequest).objectId)
          return
        }
        // Any other target is an input field model, which receives the changed value.
        val change = t as ValueChange
        (target as InputFieldModel).values.onNext(change.value)
      }
      
      10 -> {
        val change = t as ValueChange
        (target as SelectFieldModel).selections.onNext(change.value)
      }
      
      // Removes the entry keyed by the value; a missing key leaves the map as it was.
      11 -> (target as MutableMap<Any?, Any?>).remove(t)
      
      12 -> {
        // Maps the work item to the registration's owner; a second call for the same item replaces
        // the earlier owner, and a null item is accepted as a HashMap key.
        val item = t as WorkItem?
        val registration = target as Registration
        (registration.registry.entries as HashMap<Any?, Any?>).put(item, registration.owner)
      }
      
      13 -> {
        val text = t as String?
        (target as InputDialog).inputText = text
      }
      
      14 -> {
        val host: MenuHost = target as PassengerMainActivity
        host.menu.open()
      }
      
      15 -> {
        // The code screen's countdown (DelayedTask): each tick words the time left on the hidden
        // no-code button's label, as the wait before a new code can be asked for.
        val millis = t as Long
        // Milliseconds become whole seconds before formatting, so 90500 ms becomes 90 s and is
        // formatted as 01:30.
        val presenter = (target as DelayedTask).presenter
        (presenter.interactor as CodeEntryView).navigator.setValue(presenter.components.getProfile().resendAtMessage(DateUtils.formatElapsedTime(millis / 1000)))
      }
      
      16 -> {
        val requestCode = t as Int
        // Same launch as kind 7, but through the scheduler of the signup presenter's phone
        // service.
        val navigator = (target as SignupPresenter).phoneService.scheduler
        (navigator as ActivityNavigator).launchActivity(IdentityCodeActivity::class.java, requestCode, Transition.RIGHT_TO_LEFT)
      }
      
      17 -> {
        val requestCode = t as Int
        val step = target as FlowStepBase
        val navigator = step.getNavigator()
        // The transition comes from the step host's layoutDirection rather than a fixed value.
        val transition = step.host.layoutDirection
        (navigator as ActivityNavigator).launchActivity(AuthActivity::class.java, requestCode, transition)
      }
      
      18 -> {
        val requestCode = t as Int?
        val step = target as FlowStepBase
        // Logs the request to show the select-company page with a fixed right-to-left transition.
        trace(step, "showSelectCompanyPage", requestCode, Transition.RIGHT_TO_LEFT)
        step.getNavigator()
      }
      
      19 -> {
        val requestCode = t as Int
        val step = target as FlowStepBase
        // The flag is stored as the string "true" before the page is traced and launched.
        step.host.client.settingsStore.putString("DEMO_MODE_STEP_WAS_SHOWN", true.toString())
        val transition = step.host.layoutDirection
        trace(step, "showSignInStatusPage", requestCode, transition)
        val navigator = step.getNavigator()
        (navigator as ActivityNavigator).launchActivity(SignInStatusActivity::class.java, requestCode, transition)
      }
      
      20 -> {
        val requestCode = t as Int
        val step = target as SignInStep
        // The time and the shown flag are recorded before navigating, so they are set even if the
        // launch throws.
        step.pageShownAt = System.currentTimeMillis()
        step.pageShown = true
        val transition = Transition.RIGHT_TO_LEFT
        val args = arrayOf<Any?>(requestCode, transition)
        val component = step.component
        // Writes the same log line the trace helper would, with a fixed right-to-left transition.
        val message = TracedComponent.formatCall("View", "showSignInStatusPage", args)
        component.log.log(LogLevel.TRACE, null, message)
        val navigator = step.getNavigator()
        (navigator as ActivityNavigator).launchActivity(SignInStatusActivity::class.java, requestCode, transition)
      }
      
      21 -> {
        val requestCode = t as Int
        val manager = target as ChildManager
        // The system transition is used only when the flow resumed a stored sign-in and no page
        // changed its transition; otherwise it slides right to left.
        val transition = if (manager.isInitiallyVisible && manager.layoutDirection == Transition.DEFAULT_SYSTEM) {
          Transition.DEFAULT_SYSTEM
        } else {
          Transition.RIGHT_TO_LEFT
        }
        // The logged transition is the one chosen above, so the trace shows which case applied.
        val message = TracedComponent.formatCall("ChildManager", "showMainPage", arrayOf<Any?>(requestCode, transition))
        manager.log.log(LogLevel.TRACE, null, message)
        // The navigator is reached by casting the client's platform host through
        // PassengerNavigation to PassengerNavigator.
        val navigator: ActivityNavigator = manager.client.platformHost as PassengerNavigation as PassengerNavigator
        navigator.launchActivity(PassengerMainActivity::class.java, requestCode, transition)
      }
      
      22 -> {
        val requestCode = t as Int?
        val step = target as ProfileStep
        // Marks the step as selecting and shown, then traces the call with the manager's enter
        // transition.
        step.selecting = true
        step.pageShown = true
        step.trace("showSelectProfilePage", requestCode, step.manager.enterTransition)
        step.getNavigator()
      }
      
      // Kinds 23 and 25 run the same steps: they trace and launch the sign-in status page with the
      // host's transition, without touching the demo-mode setting.
      23 -> {
        val requestCode = t as Int
        val step = target as FlowStepBase
        val transition = step.host.layoutDirection
        trace(step, "showSignInStatusPage", requestCode, transition)
        val navigator = step.getNavigator()
        (navigator as ActivityNavigator).launchActivity(SignInStatusActivity::class.java, requestCode, transition)
      }
      
      24 -> {
        val requestCode = t as Int
        val step = target as FlowStepBase
        // The demo-mode flag is reset to "false" only outside the DEMO service space; in DEMO it
        // keeps its stored value.
        if ((step.host.appState().pendingMsg as BrandConfig).serviceSpace != ApiEnvironment.DEMO) {
          step.host.client.settingsStore.putString("DEMO_MODE_STEP_WAS_SHOWN", false.toString())
        }
        val transition = step.host.layoutDirection
        trace(step, "showUserInfoPage", requestCode, transition)
        val navigator = step.getNavigator()
        (navigator as ActivityNavigator).launchActivity(UserInfoActivity::class.java, requestCode, transition)
      }
      
      25 -> {
        val requestCode = t as Int
        val step = target as FlowStepBase
        val transition = step.host.layoutDirection
        trace(step, "showSignInStatusPage", requestCode, transition)
        val navigator = step.getNavigator()
        (navigator as ActivityNavigator).launchActivity(SignInStatusActivity::class.java, requestCode, transition)
      }
      
      // Kinds 26 and 27 reach here only when the target is not a map presenter; the update or
      // status may be null.
      26 -> (target as TripEventHandler).onTripUpdate(t as TripUpdate?)
      
      27 -> (target as TripEventHandler).onTripStatus(t as TripStatus?)
      
      28 -> {
        val queue = target as WorkQueue
        val item = t as WorkItem?
        synchronized(queue) {
          // A successful removal from waiting skips the running check. The item moves to ready
          // only if it was in one of those two collections and is still scheduled; otherwise it is
          // just removed from whichever collection held it.
          if ((queue.waiting.remove(item) || queue.running.remove(item)) && queue.scheduled.contains(item)) {
            queue.ready.add(item)
          }
        }
      }
      
      else -> {
        // Every kind not listed above forwards the text to the listener's MessageSink.
        val text = t as String?
        ((target as ListenerRef).listener as MessageSink).send(text)
      }
    }
  }

  // Traces a page a sign-in step shows, in its host's log.
  private fun trace(step: FlowStepBase, page: String, requestCode: Int?, transition: Transition) {
    // Formats the call under the name View with the page and its two arguments, and logs it at
    // TRACE level with no throwable.
    step.component.log.log(LogLevel.TRACE, null, TracedComponent.formatCall("View", page, arrayOf<Any?>(requestCode, transition)))
  }
}
