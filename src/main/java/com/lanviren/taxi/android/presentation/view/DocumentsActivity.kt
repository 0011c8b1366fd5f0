/*
 * Shows the activity_documents layout with a recycler list of documents, an empty label and a
 * media picker. On creation, picker results are routed to CallbackConsumer kind 6, and the adapter
 * config is set to send non-null payloads. showDocuments toggles the empty label and redraws the
 * whole list. createViewHolder chooses the row layout from the content type.
 */
package com.lanviren.taxi.android.presentation.view

import app.recyclerlist.DocumentsAdapterConfig
import android.os.Bundle
import android.view.View
import base.BaseActivity
import app.view.binding.DocumentsFactory
import app.view.binding.ObjectFactory
import app.view.binding.ItemWithButtonViewHolder
import app.view.binding.TextFieldViewHolder
import app.payment3.ContentType
import app.recycler.RecyclerViewHolder
import app.checkout.ImageSource
import com.lanviren.taxi.android.R
import app.presentation.CallbackConsumer
import app.checkout.PickerCallback as DocumentsHost
import app.switchmap.MediaPickerLauncher
import ui.IntentLauncher
import app.login.verification.SubjectForwarder
import app.events.PendingDelivery
import app.presentation.DocumentsView
import app.presentation.ScreenContract
import app.core.DocumentsModel
import app.widget.TextViewWidget
import app.widget.ButtonWidget
import app.widget.TextValueView
import ui.Views

open class DocumentsActivity :
    BaseActivity(),
    DocumentsHost,
    DocumentsView,
    ScreenContract {

    private val documentsPart4 by lazy(LazyThreadSafetyMode.NONE, DocumentsFactory(this, 4))
    private val documentsPart2 by lazy(LazyThreadSafetyMode.NONE, DocumentsFactory(this, 2))
    /**
     * Index 0 also feeds listView, and the activity casts it to DocumentsAdapterConfig, so the
     * factory must return that type for this index.
     */
    private val adapterConfig by lazy(LazyThreadSafetyMode.NONE, DocumentsFactory(this, 0))
    private val documentsPart3 by lazy(LazyThreadSafetyMode.NONE, DocumentsFactory(this, 3))

    /**
     * ObjectFactory.instance serves here as the initializer itself and is invoked on first read.
     */
    private val objectPart by lazy(LazyThreadSafetyMode.NONE, ObjectFactory.instance)
    private val mediaPicker by lazy(LazyThreadSafetyMode.NONE, DocumentsFactory(this, 1))

    /** The documents screen's parts as its presenter reads them (ActivityResolver 0 to 4). */
    @JvmField
    val titleView = Views.lazyView<Any> { TextViewWidget(this, R.id.documents_title) }
    @JvmField
    val subtitleView = Views.lazyView<Any> { TextViewWidget(this, R.id.documents_subtitle) }
    @JvmField
    val listView = Views.lazyView<Any> { adapterConfig }
    @JvmField
    val actionButton = Views.lazyView<Any> { ButtonWidget(this, R.id.documents_action) }
    @JvmField
    val footerView = Views.lazyView<Any> { TextValueView(this, R.id.documents_footer) }

    /** The picked document waits here until a consumer takes it (CallbackConsumer kind 6). */
    val documentSelection = lazy(LazyThreadSafetyMode.NONE) { PendingDelivery() }

    override fun onImagePicked(imageSource: SubjectForwarder) {
    }

    /**
     * The first call builds the picker through factory index 1. The cast fails unless that index
     * yields a MediaPickerLauncher.
     */
    override fun onImageSourcePicked(imageSource: ImageSource) {
        (mediaPicker as MediaPickerLauncher).onImageSourcePicked(imageSource)
    }

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        // If the base onCreate already finished the activity, the layout is not set and the picker
        // and adapter are left unconfigured.
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_documents)
        (mediaPicker as MediaPickerLauncher).resultConsumer = CallbackConsumer(this, 6)
        (adapterConfig as DocumentsAdapterConfig).useNullPayload = false
    }

    /**
     * Shows the documents of [model] (CallbackConsumer kind 1): the list redraws, and the empty
     * label shows while there are none.
     */
    fun showDocuments(model: DocumentsModel?) {
        // A null model and an empty list both count as empty. For example, a model with zero
        // documents makes the label visible, and one with three hides it. notifyDataSetChanged
        // then rebinds every row.
        val empty = model == null || model.documents.isEmpty()
        (documentsPart2 as TextViewWidget).setVisible(empty)
        (adapterConfig as DocumentsAdapterConfig).contentAdapter().notifyDataSetChanged()
    }

    /** Picture documents get a row with a pick button, text documents an editable field. */
    fun createViewHolder(type: ContentType, inflater: (Int) -> View): RecyclerViewHolder =
        when (type) {
            // The when has no else, so it must cover every ContentType value. Adding a new type
            // will not compile until a branch is added here.
            ContentType.IMAGE -> ItemWithButtonViewHolder(inflater(R.layout.item_document_image))
            ContentType.TEXT -> TextFieldViewHolder(inflater(R.layout.item_document_text))
        }

    companion object {
        /**
         * Java callers can use this static form without a Kotlin instance call, and it delegates
         * to the instance method.
         */
        @JvmStatic
        fun createViewHolder(activity: DocumentsActivity, type: ContentType, inflater: (Int) -> View): RecyclerViewHolder =
            activity.createViewHolder(type, inflater)
    }
}
