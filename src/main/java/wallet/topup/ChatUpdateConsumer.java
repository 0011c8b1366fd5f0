/*
 * Serves as `ChatPresenter`'s stream callback in two roles chosen by `kind`. Kind 0 receives live
 * chat messages and adds them to the presenter's state. Any other kind reacts to a send request
 * being subscribed.
 */
package wallet.topup;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import app.format2.ChatMessage;
import app.state3.MessageAction;

public final class ChatUpdateConsumer implements Consumer {
    public final int kind;
    public final ChatPresenter owner;

    public ChatUpdateConsumer(ChatPresenter chatPresenter, int i) {
        this.kind = i;
        this.owner = chatPresenter;
    }

    // Kind 0 receives a chat message, any other kind the subscription of a send request.
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ChatMessage message = (ChatMessage) obj;
                ChatPresenter chatPresenter = this.owner;
                chatPresenter.messages.add(message);
                // A message stamped 300 while the field holds 250 raises it to 300; an older
                // message leaves it as it is. Either way, the screen redraws.
                chatPresenter.latestTimestamp = Math.max(chatPresenter.latestTimestamp, ((Long) message.timestamp(1)).longValue());
                chatPresenter.refreshMessages();
                return;
            default:
                Disposable disposable = (Disposable) obj;
                this.owner.dispatch(MessageAction.SHOW_PROGRESS, Boolean.TRUE);
                return;
        }
    }
}
