/*
 * Builds a new widget for the documents screen on each call, chosen by type: 0 the document list,
 * 1 a media picker, 2 the empty-state text, 3 the document number, and any other value the
 * add-document text.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import app.lists.ListAdapterConfig
import app.photo.CropShape
import app.switchmap.MediaPickerLauncher
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.holders.TypedHolderFactory
import app.payment3.ContentType
import com.lanviren.taxi.android.presentation.view.DocumentsActivity

class DocumentsFactory(
    private val activity: DocumentsActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> {
                // Document holders are created per ContentType through the activity's
                // createViewHolder.
                ListAdapterConfig(
                    activity,
                    R.id.document_list,
                    TypedHolderFactory(
                        ContentType.values(),
                        activity::createViewHolder
                    )
                )
            }
            // The picker gets the fixed arguments 1024, 1024 and a rectangular crop shape.
            1 -> MediaPickerLauncher(activity, 1024, 1024, CropShape.RECTANGLE)
            2 -> TextViewWidget(activity, R.id.empty)
            3 -> TextValueView(activity, R.id.document_number)
            else -> TextViewWidget(activity, R.id.add_document)
        }
}
