package com.lanviren.taxi.android.presentation.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatViewHolder
import app.compose.ComposeView
import app.compose.SenderType
import app.holders.TypedHolderFactory
import app.recycler.RecyclerViewHolder
import app.recyclerlist.DocumentsAdapterConfig
import app.widget.TextFieldWidget
import app.widget.TextValueView
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher
import ui.Views

/**
 * Chat screen: the message list, the compose field and the send action that ComposePresenter
 * binds; each is built on first read.
 */
class ChatActivity : BaseActivity(), ComposeView {

    /** The compose field. */
    @JvmField
    val navigator = Views.lazyView<Any> { TextFieldWidget(this, R.id.chat_message_field) }

    /** The send action. */
    @JvmField
    val messageListener = Views.lazyView<Any> { TextValueView(this, R.id.chat_send_button) }

    /** The message list; rows are laid out by sender. */
    @JvmField
    val viewModel = Views.lazyView<Any> {
        DocumentsAdapterConfig(
            this,
            R.id.chat_messages_list,
            TypedHolderFactory(SenderType.values(), ::createViewHolder),
            LinearLayoutManager(this, RecyclerView.VERTICAL, false),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_chat)
    }

    /** Own messages and the other side's use their own row layouts. */
    fun createViewHolder(type: SenderType, inflater: (Int) -> View): RecyclerViewHolder =
        when (type) {
            SenderType.MY -> ChatViewHolder(inflater(R.layout.item_chat_message_my))
            SenderType.RECIPIENT -> ChatViewHolder(inflater(R.layout.item_chat_message_recipient))
        }
}
