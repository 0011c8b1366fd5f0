/*
 * Drives a toolbar left button and a second back-button view as one RunnableSink. Click tasks and
 * the enabled state go to both, while the image, visibility, hint and model go only to the toolbar
 * button.
 */
package app.widget

import ui.contract.RunnableSink
import ui.contract.TaskView
import app.documents.DocumentImage
import app.image.ImageDataVisitor

class ToolbarBackButton(
    toolbarLeftButton: ToolbarLeftButton,
    backButton: TaskView
) : RunnableSink {

    val toolbarButton2: ToolbarLeftButton
    val backButton2: TaskView

    init {
        this.toolbarButton2 = toolbarLeftButton
        this.backButton2 = backButton
    }

    public override fun setValue(value: Any?) {
        // The value must be a DocumentImage or null, or the cast throws ClassCastException.
        val image = value as DocumentImage?
        this.toolbarButton2.bindImageData(image)
    }

    override fun postTask(task: Runnable?) {
        // The same task is posted on both views, so either one can run it.
        this.backButton2.post(task)
        this.toolbarButton2.postTask(task)
    }

    override fun setEnabled(enabled: Boolean) {
        this.backButton2.setEnabled(enabled)
        this.toolbarButton2.setEnabled(enabled)
    }

    override fun setVisible(visible: Boolean) {
        this.toolbarButton2.setVisible(visible)
    }

    override fun showHint(text: String?) {
        this.toolbarButton2.showHint(text)
    }

    override fun bindModel(model: ImageDataVisitor?) {
        this.toolbarButton2.bindModel(model)
    }
}
