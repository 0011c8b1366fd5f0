package codeinput

import android.view.View

/**
 * The code entry of the identity code screen: [codeView] is the CodeEdit the received code is
 * typed or pasted into.
 */
interface CodeInputView {
    val codeView: View
}
