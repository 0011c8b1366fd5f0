package erroritems

import app.widget.TextViewWidget
import sectionlist.ChangeSink

/** An error history row: the error's text and its time. */
class ErrorRowView(@JvmField val titleText: TextViewWidget, @JvmField val timeText: TextViewWidget) : ChangeSink
