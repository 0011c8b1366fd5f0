package app.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import posting.PostHelper
import ui.contract.ConsumerView
import ui.contract.LoadingView
import ui.contract.RunnableSink
import ui.contract.TaskView
import app.image.ImageDataVisitor
import app.support.IntKey

open class TextValueView : ViewField, TaskView, LoadingView, RunnableSink, ConsumerView {
    constructor(activity: Activity, id: Int) : super(activity, id)

    final override fun post(runnable: Runnable?) {
        PostHelper.post(this.view, runnable)
    }

    /** A shown text hands no values on (a presenter over a SubjectController observes it, as the documents' footer). */
    override fun observe(consumer: java.util.function.Consumer<Any?>?) {
    }

    /** The click action again, as a button's presenter (ObservablePresenter) posts it. */
    override fun postTask(task: Runnable?) {
        post(task)
    }

    /** An icon resource (IntKey) goes before the text of a TextView; any other model clears it. */
    override fun bindModel(data: ImageDataVisitor?) {
        (this.view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(if (data is IntKey) data.value else 0, 0, 0, 0)
    }

    /**
     * The value must be a String, a shown text (NonBlankText) or null; any other type throws
     * ClassCastException.
     */
    override fun setValue(value: Any?) {
        setText(if (value is app.values.NonBlankText) value.value else value as String?)
        return
    }

    /** Whether the view was enabled when its action started running, to go back to when it ends. */
    private var enabledBeforeLoading = true

    /** While the action behind it runs, the view takes no clicks; afterwards it is as it was. */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            enabledBeforeLoading = this.view.isEnabled
            this.view.isEnabled = false
        } else {
            this.view.isEnabled = enabledBeforeLoading
        }
    }

    open fun setText(text: String?) {
        val current = this.view
        // A view that is not a TextView is left unchanged and no error is raised.
        if (current is TextView) {
            current.setText(text)
        }
        return
    }

    /**
     * Shows the text as [setText] does; subclasses whose text sits in a child view override it.
     */
    open fun setText2(text: String?) {
        setText(text)
    }

    constructor(view: View) : super(view)

    constructor(parent: View, id: Int) : super(parent, id)

    /**
     * flags is not passed to the superclass.
     */
    constructor(view: View, id: Int, flags: Int) : super(view, id)
}
