package pixviews

import android.view.View
import app.widget.TextViewWidget
import sectionlist.ChangeSink

/** A Pix key type row: its root view and the type's label. */
class PixKeyViewHolder(@JvmField val rootView: View, @JvmField val typeText: TextViewWidget) : ChangeSink
