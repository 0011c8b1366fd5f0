package items

import app.view.binding.TextStyleViewHolder
import app.widget.TextViewWidget
import app.widget.ViewField
import sectionlist.ChangeSink

/** The views of a selectable item row (TaggedDispatcher kind 4 binds an ItemModel into them). */
class ItemViewHolder(
    @JvmField val valueView: TextViewWidget,
    @JvmField val titleView: TextViewWidget,
    @JvmField val subtitleView: TextStyleViewHolder,
    @JvmField val selectionMark: ViewField,
    @JvmField val indicator: ViewField,
    @JvmField val actionButton: TextViewWidget,
) : ChangeSink
