package components

import app.widget.TextViewWidget
import sectionlist.ChangeSink

/** A reason picker row: the reason's label. */
class ReasonRowView(@JvmField val label: TextViewWidget) : ChangeSink
