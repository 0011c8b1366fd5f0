package app.platform.compat

import app.lambda.LambdaBase
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.textfield.BaseTextField
import app.textfield.GatedTextWatcher
import app.widget.CodeEditBinding
import app.widget.TextChangeWatcher
import android.content.SharedPreferences
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import com.lanviren.taxi.design.customviews.TextField
import java.util.concurrent.CancellationException
import java.util.function.Consumer

/**
 * Single-argument function whose [arity] selects one of several operations on the captured [helper] and [capture]:
 * text watcher wiring, text replacement, callback removal, camera checks, future completion, layout inflation,
 * code forwarding, preference writes and the flashlight update. Any kind not listed runs the flashlight update.
 */
class ViewActionFunction(@JvmField val kind: Int, @JvmField val helper: Any?, @JvmField val capture: Any?) : LambdaBase(1), Function1<Any?, Any?> {

  /**
   * Secondary constructor for the gated case: the watcher goes into capture and the text field
   * into helper, the reverse of the parameter order here.
   */
  constructor(watcher: TextChangeWatcher, textField: BaseTextField) : this(GATED_MINMAX, textField, watcher)

  /**
   * Each branch casts p1, helper and capture to the types it expects, so a kind paired with the
   * wrong arguments fails with ClassCastException.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  override fun invoke(p1: Any?): Any? = when (kind) {
    /** Wraps the captured watcher, registers it on the [TextField] and attaches it to the edit text. */
    UPDATE_WITH_MINMAX -> {
      val view = p1 as EditText
      val updater = capture as TextWatcher
      // The map is keyed by the original watcher, so registering the same watcher twice replaces
      // its entry but leaves the earlier wrapper still attached to the view.
      val wrapped = ToggleableTextWatcher(updater as TextChangeWatcher)
      (helper as TextField).pendingState.put(updater, wrapped)
      view.addTextChangedListener(wrapped)
      Unit
    }
    /** Replaces the text with the captured string while the [TextField] watchers are disabled. */
    UPDATE_PLAIN -> {
      val view = p1 as EditText
      val textField = helper as TextField
      // Turning every registered wrapper off first keeps the programmatic replacement from
      // reaching the wrapped watchers; they are turned back on right after.
      for (entry in textField.pendingState.entries) (entry.value as ToggleableTextWatcher).enabled = false
      val newText = capture as String?
      if (newText != null) view.text.replace(0, view.text.length, newText) else view.setText(newText)
      for (entry in textField.pendingState.entries) (entry.value as ToggleableTextWatcher).enabled = true
      Unit
    }
    /** Wraps the captured watcher in a [GatedTextWatcher], registers it on the [BaseTextField] and attaches it. */
    GATED_MINMAX -> {
      val view = p1 as EditText
      val updater = capture as TextWatcher
      val wrapped = GatedTextWatcher(updater as TextChangeWatcher)
      (helper as BaseTextField).extras.put(updater, wrapped)
      view.addTextChangedListener(wrapped)
      Unit
    }
    /** Replaces the text with the captured string while the [BaseTextField] watchers are disabled. */
    GATED_UPDATE -> {
      val view = p1 as EditText
      val textField = helper as BaseTextField
      // Same disable, replace, re-enable order as the plain case, applied to the gated wrappers.
      for (entry in textField.extras.entries) (entry.value as GatedTextWatcher).enabled = false
      val newText = capture as String?
      if (newText != null) view.text.replace(0, view.text.length, newText) else view.setText(newText)
      for (entry in textField.extras.entries) (entry.value as GatedTextWatcher).enabled = true
      Unit
    }
    // Kinds 4 to 6 stood for lambdas of the libraries' own code (kotlinx-coroutines' Handler
    // dispatcher dropping a delayed block, a camera's flash check, a request's URL checks); the
    // libraries keep those themselves and nothing here builds these kinds.
    /** Completes the holder with the deferred value, cancels it, or fails it with the error. */
    COMPLETE_FROM_ASYNC -> {
      val holder = helper as CallbackToFutureAdapter.Completer<Any?>
      val error = p1 as Throwable?
      if (error == null) {
        holder.set((capture as Deferred<*>).getCompleted())
      } else if (error is CancellationException) {
        // The completer cancels its future and drops its references once the cancel took effect.
        holder.setCancelled()
      } else {
        holder.setException(error)
      }
      Unit
    }
    /** Inflates the given layout into the captured parent without attaching it. */
    INFLATE -> (helper as LayoutInflater).inflate((p1 as Number).toInt(), capture as ViewGroup?, false)
    /** Forwards the code to the consumer while the binding's flag is set. */
    FORWARD_CODE_UPDATED -> {
      val text = p1 as String
      if ((helper as CodeEditBinding).codeUpdating) (capture as Consumer<String>?)?.accept(text)
      Unit
    }
    /** Stores the key → value string on the editor. */
    PUT_STRING -> {
      val editor = p1 as SharedPreferences.Editor
      editor.putString(helper as String?, capture as String?)
      Unit
    }
    // The card scanner's flashlight update was a lambda of the scanner library's own screen,
    // which keeps it itself; nothing here builds that kind.
    else -> Unit
  }

  companion object {
    const val UPDATE_WITH_MINMAX = 0
    const val UPDATE_PLAIN = 1
    const val GATED_MINMAX = 2
    const val GATED_UPDATE = 3
    const val CANCEL_RUNNABLE = 4
    const val ON_FLASH_SUPPORTED = 5
    const val URL_VALIDATION = 6
    const val COMPLETE_FROM_ASYNC = 7
    const val INFLATE = 8
    const val FORWARD_CODE_UPDATED = 9
    const val PUT_STRING = 10
    /**
     * No branch matches this constant explicitly; it reaches the else branch like any unlisted
     * kind.
     */
    const val FLASHLIGHT_ACTION = 11
  }
}
