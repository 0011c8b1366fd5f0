package progress

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holders.LayoutViewHolderFactory
import app.datastore.ViewHolderCreator
import app.recyclerlist.DocumentsAdapterConfig
import app.widget.ImageDataWidget
import app.widget.TextFieldWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ViewWidget
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.pix.PixDetailsActivity

/**
 * Builds one part of the Pix details screen by kind: the texts, buttons, image and fields that
 * ModelSelector 5 to 14 read, the list of document types (5) on its RecyclerView (0), and any
 * other kind the form's container.
 */
class ProgressDetailsFactory(
    private val activity: PixDetailsActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.findViewById<RecyclerView>(R.id.pix_documents_list)!!
            1 -> TextValueView(activity, R.id.pix_done_button)
            2 -> TextValueView(activity, R.id.pix_copy_button)
            3 -> TextFieldWidget(activity, R.id.pix_bank_field)
            4 -> TextFieldWidget(activity, R.id.pix_document_field)
            // The document types, one row each, in a vertical list that is not reversed.
            @Suppress("UNCHECKED_CAST")
            5 -> DocumentsAdapterConfig(
                activity.documentsList.value,
                LayoutViewHolderFactory(R.layout.item_pix_document_type, 0, ViewHolderCreator(activity, 28) as (View) -> RecyclerView.ViewHolder),
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false),
                false,
                null
            )
            6 -> TextViewWidget(activity, R.id.pix_footer_text)
            8 -> TextFieldWidget(activity, R.id.pix_name_field)
            9 -> TextViewWidget(activity, R.id.pix_header_text)
            10 -> ImageDataWidget(activity, R.id.pix_qr_image)
            11 -> TextFieldWidget(activity, R.id.pix_amount_field)
            else -> ViewWidget(activity, R.id.pix_details_container)
        }
}
