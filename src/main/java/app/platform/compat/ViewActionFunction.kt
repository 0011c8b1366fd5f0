package app.platform.compat

import app.lambda.LambdaBase
import app.async.CoroutineLauncher
import app.async.DeferredValue
import app.scheduling.DelayedRunner
import app.validation.UrlValidator
import app.request.Request
import app.result.ResultHolder
import app.camera.CameraSupport
import app.session.CaptchaToken
import app.session.CompletionBridge
import app.textfield.BaseTextField
import app.textfield.GatedTextWatcher
import app.widget.CodeEditBinding
import app.widget.TextChangeWatcher
import android.content.SharedPreferences
import android.hardware.Camera
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import com.lanviren.taxi.design.customviews.TextField
import com.stripe.android.stripecardscan.scanui.n_2
import com.stripe.android.stripecardscan.scanui.s_2
import java.util.concurrent.CancellationException
import java.util.function.Consumer

/**
 * Single-argument function whose [arity] selects one of several operations on the captured [helper] and [capture]:
 * text watcher wiring, text replacement, callback removal, camera checks, future completion, layout inflation,
 * code forwarding, preference writes and the flashlight update. Any kind not listed runs the flashlight update.
 */
class ViewActionFunction(@JvmField val arity: Int, @JvmField val helper: Any?, @JvmField val capture: Any?) : LambdaBase(1), Function1<Any?, Any?> {

  /**
   * Secondary constructor for the gated case: the watcher goes into capture and the text field
   * into helper, the reverse of the parameter order here.
   */
  constructor(watcher: TextChangeWatcher, textField: BaseTextField) : this(GATED_MINMAX, textField, watcher)

  /**
   * Each branch casts p1, helper and capture to the types it expects, so a kind paired with the
   * wrong arguments fails with ClassCastException.
   */
  override fun invoke(p1: Any?): Any? = when (arity) {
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
      val b = helper as TextField
      // Turning every registered wrapper off first keeps the programmatic replacement from
      // reaching the wrapped watchers; they are turned back on right after.
      for (entry in b.pendingState.entries) (entry.value as ToggleableTextWatcher).enabled = false
      val newText = capture as String?
      if (newText != null) view.text.replace(0, view.text.length, newText) else view.setText(newText)
      for (entry in b.pendingState.entries) (entry.value as ToggleableTextWatcher).enabled = true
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
      val b = helper as BaseTextField
      // Same disable, replace, re-enable order as the plain case, applied to the gated wrappers.
      for (entry in b.extras.entries) (entry.value as GatedTextWatcher).enabled = false
      val newText = capture as String?
      if (newText != null) view.text.replace(0, view.text.length, newText) else view.setText(newText)
      for (entry in b.extras.entries) (entry.value as GatedTextWatcher).enabled = true
      Unit
    }
    /** Removes the captured runnable from the [DelayedRunner] handler. */
    CANCEL_RUNNABLE -> {
      (helper as DelayedRunner).handler.removeCallbacks(capture as Runnable)
      Unit
    }
    /** Reports to the callback whether the camera supports flash. */
    ON_FLASH_SUPPORTED -> {
      val flag = (capture as CameraSupport).isFlashSupported(p1 as Camera)
      (helper as (Boolean) -> Unit).invoke(flag)
      Unit
    }
    /** Reports to the callback whether the request's entries pass both validators. */
    URL_VALIDATION -> {
      val request = p1 as Request
      val ok = run {
        try {
          // Both validators must accept the entries; an IllegalArgumentException from either one
          // reports false.
          UrlValidator.PRIMARY.validate(request.source.registry.available())
          try {
            UrlValidator.SECONDARY.validate(request.source.registry.available())
            true
          } catch (e: IllegalArgumentException) { false }
        } catch (e: IllegalArgumentException) { false }
      }
      (helper as (Boolean) -> Unit).invoke(ok)
      Unit
    }
    /** Completes the holder with the deferred value, cancels it, or fails it with the error. */
    COMPLETE_FROM_ASYNC -> {
      val holder = helper as ResultHolder
      val error = p1 as Throwable?
      if (error == null) {
        holder.set((capture as DeferredValue).getCompleted())
      } else if (error is CancellationException) {
        holder.cancelled = true
        val future = holder.future
        if (future != null) {
          // The holder's references are cleared only when the delegate reports that the cancel
          // took effect; otherwise they stay in place.
          val cancelled = future.delegate.cancel(true)
          if (cancelled) { holder.owner = null; holder.future = null; holder.cancelFuture = null }
        }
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
    /** Launches the flashlight update on the scan screen's scope, refreshes its flashlight state and reports flash support. */
    else -> {
      val enabled = p1 as Boolean
      val controller = helper as s_2
      // The launch mode passed here is 3; the flashlight state is then set from the camera
      // adapter's current value, not from the requested flag.
      CoroutineLauncher.launch(controller, null, n_2(capture as CaptchaToken as CompletionBridge, enabled, null), 3)
      s_2.`_access$setFlashlightState`(controller, controller.`getCameraAdapter$stripecardscan_release`().e())
      controller.onFlashSupported(enabled)
      Unit
    }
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
