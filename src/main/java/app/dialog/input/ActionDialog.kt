/*
 * Provides an options dialog with two modes, fixed by the constructor that built it. The short
 * constructor gives mode 0, a full-width window anchored to the bottom that uses fixed theme and
 * layout ids. The full constructor gives mode 1, which shows errors in a dedicated text view.
 * onCreate always applies the window animation chosen by animated. onAction and the extra action
 * button both end in notifySelected, so the listener sees the same option whichever way it was
 * chosen.
 */
package app.dialog.input

import com.lanviren.taxi.design.R
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.observers.ButtonModel
import app.observers.ButtonStyle
import app.presentation3.InflaterProvider
import app.presentation3.OptionSelectedListener
import app.presentation3.OptionsDialog
import app.ui.colors.ColorHolder
import app.ui.colors.ThemeColors
import app.widgets.ActionHandler
import errors.IllegalStateFail
import views.ViewStyles

open class ActionDialog : OptionsDialog, ActionHandler {
    // 0: bottom-anchored full-width dialog, 1: dialog with an error text view.
    var mode: Int = 0
    /**
     * Read only inside applyWindowAnimation, so a change takes effect only if it is made before
     * onCreate runs.
     */
    var animated: Boolean = true

    constructor(
        context: Context,
        themeRes: Int,
        layoutRes: Int,
        manager: InflaterProvider,
        listener: OptionSelectedListener,
    ) : super(context, themeRes, layoutRes, manager, listener) {
        // This runs for both constructors, because the short one delegates here.
        this.mode = 1
    }

    constructor(context: Context, manager: InflaterProvider, listener: OptionSelectedListener) :
        this(context, 2131951909, 2131558492, manager, listener) {
        // Must come after the delegated constructor, which has just set mode to 1.
        this.mode = 0
    }

    /**
     * Reports the action as the chosen option, as its button would; null closes the dialog
     * without one.
     */
    override fun onAction(action: ButtonModel?) {
        // A null action reports nothing and cancels the dialog.
        if (action == null) {
            cancel()
        } else {
            notifySelected(action)
        }
    }

    override fun showError(error: String?) {
        // Mode 1 writes into the error view, hiding it when error is null. Any other mode replaces
        // the whole content with a message view. A null error then leaves the content unchanged.
        when (mode) {
            1 -> {
                val content = this.contentView
                if (content != null) {
                    val errorText = content.findViewById<TextView>(2131362098)
                    if (errorText != null) {
                        setTextOrGone(errorText, error)
                    }
                }
            }
            else -> this.showTextContent(error)
        }
    }

    /**
     * Ordinals 1 and 2 share one layout, and any ordinal above 2 throws.
     */
    final override fun getLayoutRes(style: ButtonStyle): Int {
        return when (style.ordinal) {
            0 -> 2131558490
            1 -> 2131558491
            2 -> 2131558491
            else -> throw IllegalStateFail(0)
        }
    }

    fun applyWindowAnimation(bundle: Bundle?) {
        // This also performs base creation, which is why onCreate calls this method and never
        // calls super.onCreate itself.
        super.onCreate(bundle)
        var window: Window? = this.getWindow()
        var params: WindowManager.LayoutParams? = window?.getAttributes()
        if (params != null) {
            // Only the attribute object is changed here. In mode 0, onCreate later passes this
            // same object to setAttributes.
            params.windowAnimations = if (animated) R.style.CardsTransition else R.style.CardsTransitionInstant
        }
    }

    fun showTextContent(text: String?) {
        if (text != null) {
            // The inflated root is cast to TextView, so div_message must have a TextView as its
            // root or the cast throws. The later size -2 is WRAP_CONTENT in both directions.
            val view: View = this.getLayoutInflater().inflate(R.layout.div_message, null)
            val textView = view as TextView
            textView.setText(text as CharSequence)
            this.setContentView(textView, ViewGroup.LayoutParams(-2, -2))
        }
    }

    /**
     * Reveals the content's action button in the default primary color. Its click goes through
     * ButtonClickListener kind 0 to notifySelected. Nothing happens if there is no content or no
     * button view.
     */
    open fun addActionButton(action: ButtonModel) {
        val content = this.contentView
        if (content != null) {
            val btn = content.findViewById<TextView>(2131362101)
            if (btn != null) {
                val colors: ThemeColors = ColorHolder.DEFAULT_VALUE
                val context: Context = btn.getContext()
                btn.setTextColor(colors.getPrimaryColor(context))
                btn.setText(action.label)
                btn.setVisibility(View.VISIBLE)
                btn.setOnClickListener(ButtonClickListener(0, this, action))
                ViewStyles.applyDimension(btn, 2131166049)
            }
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        when (mode) {
            0 -> {
                applyWindowAnimation(bundle)
                val params: WindowManager.LayoutParams? = this.getWindow()?.getAttributes()
                if (params != null) {
                    // 80 is Gravity.BOTTOM and -1 is MATCH_PARENT, so the window sits at the
                    // bottom across the full width.
                    params.gravity = 80
                }
                if (params != null) {
                    params.width = -1
                }
                this.getWindow()?.setAttributes(params)
            }
            else -> applyWindowAnimation(bundle)
        }
    }

    companion object {

        @JvmStatic
        fun setTextOrGone(view: TextView, text: String?) {
            view.setVisibility(if (text != null) View.VISIBLE else View.GONE)
            view.setText(text)
        }
    }
}
