package app.view.binding

import android.app.Activity
import android.view.View
import app.widget.ViewField
import codeinput.CodeInputView
import com.lanviren.taxi.passenger.R

/**
 * The identity code screen's code entry: the CodeEdit at code_layout.
 */
class ClientFactory(activity: Activity) : ViewField(activity, R.id.code_layout), CodeInputView {
    override val codeView: View
        get() = view
}
