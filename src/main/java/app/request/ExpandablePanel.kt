/*
 * Provides an abstract base whose three untyped fields, animator, state and view, hold different
 * objects depending on which constructor built it. One variant animates a panel between minimized
 * and maximized states, with subclasses supplying the look through applyState and
 * animateTransition. Another shares one compiled SQLite statement per work database through
 * acquire and release, another collects dialog actions, and another resends or resets outbox items
 * in refresh. Each method casts the fields to the types its own variant stores, so it works only
 * on an instance built by the matching constructor. Two static helpers apply parsed colour strings
 * to views and log the values that do not parse.
 */
package app.request

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.Button
import androidx.work.impl.WorkDatabase
import app.anim.EndActionRunnable
import app.collections.IntMap
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import app.action.RequestAction as DialogAction
import androidx.core.graphics.drawable.DrawableCompat as Drawables
import app.logging.Logger
import app.outbox.OutboxItem
import app.presenter.state.PanelState
import app.payment2.MessageFactory
import app.payment3.AckRequest
import app.payment3.EntityId
import app.payment3.Envelope
import app.payment3.MessageFactory2
import app.payment3.MessageFactory4
import app.payment3.MessageFactory5
import app.payment3.ResponseEnvelope
import app.payment3.TimePuid
import app.observers.ButtonStyle as ActionKind
import app.observers.ButtonModel as ActionText
import app.storage.StoreTask
import app.style.ButtonStyle
import app.style.Theme
import app.sync.OutboxManager
import androidx.core.graphics.drawable.DrawableCompat as DrawableTint
import app.trace.TraceConfig
import app.ui.ScreenHost
import app.ui.UiLog
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Supplier

abstract class ExpandablePanel {
  companion object {
    @JvmStatic
    fun setBackgroundColor(view: View?, color: String?) {
      // Does nothing for a null view or a null or empty colour; an unparsable colour is logged and
      // the background is left as it was.
      if (view != null
        && !TextUtils.isEmpty(color)
      ) {
        try {
          view.setBackgroundColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
          UiLog.error("Error parsing background color: $e color: $color")
        }
      }
    }
    
    @JvmStatic
    fun applyButtonStyle(view: Button, style: ButtonStyle) {
      val textColor = style.label.color
      val bgColor = style.backgroundColor
      
      try {
        // The background is wrapped so it can be tinted, then set back on the button.
        val backgroundDrawable = Drawables.wrap(view.getBackground())
        
        DrawableTint.setTint(backgroundDrawable, Color.parseColor(bgColor))
        view.setBackground(backgroundDrawable)
      } catch (e: IllegalArgumentException) {
        UiLog.error("Error parsing background color: $e")
      }
      
      // The label is set even if the background colour failed to parse.
      view.setText(style.label.text)
      // An invalid text color is only logged, like an invalid
      // background color.
      try {
        view.setTextColor(Color.parseColor(textColor))
      } catch (e: IllegalArgumentException) {
        UiLog.error("Error parsing text color: $e")
      }
    }
  }
  
  @JvmField
  var animator: Any? = null
  
  @JvmField
  var state: Any? = null
  
  @JvmField
  var view: Any? = null
  
  // The meaning of the fields depends on the variant chosen by kind.
  constructor(kind: Int) {
    when (kind) {
      // Kind 1 starts minimized, the state that animate and isMinimized read.
      1 -> state = PanelState.MINIMIZED
      // Kind 4 keeps an empty set in state, a set of message classes in animator and factories
      // keyed by int in view.
      4 -> {
        state = HashSet<Any>()
        val set = HashSet<Class<*>>()
        animator = set
        val factories = IntMap(32)
        view = factories
        set.add(Envelope::class.java)
        set.add(AckRequest::class.java)
        set.add(ResponseEnvelope::class.java)
        set.add(EntityId::class.java)
        set.add(TimePuid::class.java)
        factories.put(2, MessageFactory2(24))
        factories.put(3, MessageFactory(3))
        factories.put(4, MessageFactory4(16))
        factories.put(5, MessageFactory5(21))
        factories.put(8, MessageFactory4(24))
      }
      // Kind 6 sets the trace version and keeps the same string in both state and animator.
      6 -> {
        System.currentTimeMillis()
        System.nanoTime()
        state = StringBuilder("0.45.05").append("").toString()
        animator = "0.45.05"
        TraceConfig.setVersion("0.45.05")
        view = "120982"
      }
      else -> animator = ArrayList<Any>()
    }
  }
  
  constructor(manager: OutboxManager, config: Any?) {
    // In the outbox variant, refresh reads the manager back from animator.
    state = Logger.getLogger(javaClass)
    animator = manager
    view = config
  }
  
  constructor(database: WorkDatabase) {
    state = database
    // The flag records whether the shared statement is handed out; it starts as free.
    animator = AtomicBoolean(false)
    // The statement is compiled once and shared while it is not in use.
    view = lazy { createStatement() }
  }
  
  constructor(host: ScreenHost, inflater: LayoutInflater, theme: Theme) {
    animator = host
    view = inflater
    state = theme
  }
  
  // Sets the view to its final look for the state reached; panels with a look of their own override.
  open fun applyState(v: View, minimized: Boolean) {}
  
  /**
   * Database variants must override this, because createStatement calls it for its SQL.
   */
  open fun createQuery(): String = throw IllegalStateException("This panel holds no statement")
  
  // Adds the panel's own properties to the started animation; panels with a look of their own override.
  open fun animateTransition(v: View, animator: ViewPropertyAnimator, minimized: Boolean) {}
  
  // The state animate moves toward; by default the panel stays where it is.
  open fun isMinimized(): Boolean = state == PanelState.MINIMIZED || state == PanelState.MINIMIZING
  
  @Suppress("UNCHECKED_CAST")
  open fun acquire(): SqlStatement {
    (state as WorkDatabase).assertNotMainThread()
    // Only one caller at a time gets the shared statement; while it is out, each other caller gets
    // a freshly compiled one. For example, two acquires in a row return the shared statement and
    // then a new one.
    return if ((animator as AtomicBoolean).compareAndSet(false, true))
      (view as Lazy<SqlStatement>).value
    else createStatement()
  }
  
  @Suppress("UNCHECKED_CAST")
  open fun addPrimaryAction(supplier: Supplier<*>, text: String) {
    val label = ActionText(text, ActionKind.PRIMARY)
    (animator as ArrayList<Any>).add(DialogAction(supplier, label))
  }
  
  @Suppress("UNCHECKED_CAST")
  open fun addSecondaryAction(supplier: Supplier<*>, text: String) {
    val label = ActionText(text, ActionKind.SECONDARY)
    (animator as ArrayList<Any>).add(DialogAction(supplier, label))
  }
  
  open fun validateActions() {
    // Passes when at least one action was added or a main action was set through setMainAction;
    // view stays null in the action-list variant until then.
    if ((animator as ArrayList<*>).size == 0 && view as DialogAction? == null) {
      throw RuntimeException("SelectionDialog should have at least one action to select")
    }
  }
  
  open fun createStatement(): SqlStatement {
    val sql = createQuery()
    val database = state as WorkDatabase
    // Compiling has to happen off the main thread and outside a suspending transaction.
    database.assertNotMainThread()
    database.assertNotSuspendingTransaction()
    return database.openHelper.writableDatabase.compileStatement(sql)
  }
  
  open fun getHost(): ScreenHost? = animator as ScreenHost?
  
  open fun getOnClickListener(): View.OnClickListener? = null
  
  @Suppress("UNCHECKED_CAST")
  open fun release(statement: SqlStatement) {
    // Only the shared statement frees the flag; a statement compiled for a concurrent caller
    // changes nothing.
    if (statement === (view as Lazy<SqlStatement>).value) (animator as AtomicBoolean).set(false)
  }
  
  @Suppress("UNCHECKED_CAST")
  open fun refresh(resetInvalid: Boolean) {
    val manager = animator as OutboxManager
    for (item in manager.getItems() as ArrayList<OutboxItem>) {
      // Valid items are sent; invalid ones are reset and stored again only when resetInvalid is
      // set, and are otherwise left as they are.
      val valid = item.isValid(item.payload)
      val disposables: CompositeDisposable = manager.disposables
      if (valid) {
        // Each subscription is kept in the manager's disposables so it can be disposed along with
        // them.
        disposables.add(manager.send(item).subscribe())
        continue
      }
      if (resetInvalid) {
        item.payload = null
        item.isSending = false
        item.isSent = false
        val store = manager.store
        // The reset item is saved through a store task wrapped in a Completable, which runs when
        // subscribed.
        disposables.add(Completable.fromAction(StoreTask(1, store, item)).subscribe())
      }
    }
  }
  
  open fun setMainAction(supplier: Supplier<*>, text: String) {
    // Replaces any earlier main action; a main action alone is enough for validateActions.
    view = DialogAction(supplier, ActionText(text, ActionKind.PRIMARY))
  }
  
  open fun animate(animated: Boolean) {
    // Returns without animating if view does not yet hold a View or the view is detached.
    val container = view as View? ?: return
    if (!container.isAttachedToWindow()) return
    if (
      container.isLayoutRequested()
    ) {
      // While a layout is pending, the call is posted to run again after it with the same animated
      // flag.
      container.post { animate(animated) }
      return
    }
    val minimize = isMinimized()
    // Nothing happens when the panel is already at or moving toward the target state, so repeated
    // calls do not restart the animation.
    if (
      minimize
      && (state as PanelState? == PanelState.MINIMIZING || state as PanelState? == PanelState.MINIMIZED)
    ) return
    if (
      !minimize
      && (state as PanelState? == PanelState.MAXIMIZING || state as PanelState? == PanelState.MAXIMIZED)
    ) return
    
    (animator as ViewPropertyAnimator?)?.cancel()
    // The running animation is cancelled first. The animated path sets the in-between state and
    // hands completion to an EndActionRunnable built with this panel and the target. The other
    // path jumps straight to the final state and look.
    if (animated) {
      state = if (minimize) PanelState.MINIMIZING else PanelState.MAXIMIZING
      val animator = container.animate()
      animateTransition(container, animator, minimize)
      
      // The animator is kept in the field so the next call can cancel it.
      this.animator = animator
      animator
        .withEndAction(EndActionRunnable(2, this, minimize))
        .start()
    } else {
      state = if (minimize) PanelState.MINIMIZED else PanelState.MAXIMIZED
      applyState(container, minimize)
    }
  }
}
