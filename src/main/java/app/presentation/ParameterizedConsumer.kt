/*
 * Runs one of several small callbacks chosen by kind, each combining the incoming value with a
 * target and an extra argument fixed at construction. Branches wrap document text into a form
 * event, fill analytics parameters, start a currency request, parse a count out of a log name, or
 * forward an action to a handler.
 */
package app.presentation

import analytics2.AnalyticsEvent as EventParams
import app.messages.CancelReason
import app.booking2.PaymentPresenter as CurrencyChild
import app.counters.CountConsumer
import app.payment.Quote as CurrencyCallback
import app.dialog.input.ActionDialog
import app.form.DocumentText
import app.form.FormEvent
import app.form.FormEventType
import app.logging.LogManagementUtils
import app.logs.LogCounter
import app.presenter.state.RequestType
import app.observers.ButtonModel as ActionText
import app.widgets.ActionHandler
import java.util.Optional
import java.util.function.Consumer
import java.util.regex.Pattern

// Consumer whose behaviour is selected by kind; target and argument are what it works with.
class ParameterizedConsumer(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
  @JvmField val argument: Any?
): Consumer<Any?> {
  
  override fun accept(t: Any?) {
    val argument = this.argument
    val target = this.target
    when (kind) {
      0 -> {
        val text = t as String?
        val presenter = target as DocumentFieldPresenter
        // The argument supplies the key of the field that the new text belongs to.
        val documentText = DocumentText((argument as DocumentField).key, text)
        presenter.events.onNext(FormEvent(FormEventType.SET_DOCUMENT_TEXT, documentText))
      }
      
      1 -> {
        val handler: ActionHandler = target as ActionDialog
        handler.onAction(argument as ActionText?)
      }
      
      2 -> {
        val params = t as EventParams
        params.putObject(target as CancelReason?, "reason")
        params.putString("comment", argument as String?)
      }
      
      3 -> {
        val items = t as List<*>?
        val child = target as CurrencyChild
        // The callback is stored before requestWith runs, so it is already set when the request is
        // made.
        child.pendingRequest = argument as CurrencyCallback?
        child.requestWith(RequestType.REQUEST_CURRENCY, items)
      }
      
      4 -> {
        val name = argument as String
        val count = t as Int?
        val counter = target as LogCounter
        var optional: Optional<Int>
        // For example, "app_Q12" splits into "app" and "Q12", then "Q12" into "" and "12", which
        // gives 12. A name without "_" or "Q" after it fails on the index and a non-numeric tail
        // fails on parsing; both give an empty result, and any other runtime exception is
        // rethrown.
        try {
          // The count follows the "Q" in the part after the first "_".
          optional = Optional.ofNullable(
            Integer.valueOf(Pattern.compile("Q").split(Pattern.compile("_").split(name)[1])[1])
          )
        } catch (e: RuntimeException) {
          if (e !is NumberFormatException && e !is ArrayIndexOutOfBoundsException) throw e
          LogManagementUtils.LOGGER.warn(
            e,
            "LogManagementUtils getCountAsIntOptional({}): {}",
            name,
            e.javaClass.simpleName
          )
          optional = Optional.empty()
        }
        // The counter is updated only when a count was parsed.
        optional.ifPresent(CountConsumer(counter, count, name, 1))
      }
      
      else -> (target as ActionHandler).onAction(argument as ActionText?)
    }
  }
}
