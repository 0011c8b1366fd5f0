package app.chat

import android.view.View
import app.compose.ChatItemCallback
import app.recycler.RecyclerViewHolder
import app.widget.TextViewWidget
import com.lanviren.taxi.android.R

/**
 * A chat row: the message text and its time, which ComposeHandler binds from a ChatItem.
 */
class ChatViewHolder(itemView: View) : RecyclerViewHolder(itemView), ChatItemCallback {
    @JvmField
    val messageText = TextViewWidget(itemView, R.id.chat_message_text)

    @JvmField
    val timeText = TextViewWidget(itemView, R.id.chat_message_time)
}
