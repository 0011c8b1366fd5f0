package app.payment2;

import java.io.IOException;

import adapter.ToStringAdapter;
import app.helper.MessageWriter;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import render.TextRenderer;

/**
 * Top up of a payment account by card. It adds no fields of its own to TopUpRequest; it changes
 * only the wire id and the printed type name.
 */
public final class CardTopUpRequest extends TopUpRequest {

    public CardTopUpRequest() {
    }

    @Override
    public void writeFields(MessageWriter m, boolean detach, Class target) throws IOException {
        // Naming this class as the target means all inherited fields.
        if (target != null && target.equals(CardTopUpRequest.class)) {
            target = null;
        }
        super.writeFields(m, detach, target);
    }

    @Override
    public int getId() {
        return 1187;
    }

    @Override
    public void write(MessageWriter m, boolean detach, Class target) throws IOException {
        if (target != null && !target.equals(CardTopUpRequest.class)) {
            super.write(m, detach, target);
            return;
        }
        m.writeInt(1, 1187);
        writeFields(m, detach, target);
    }

    @Override
    public void print(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiCardTopUpRequest{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        super.print(messageBuilder, stateProvider);
        messageBuilder.writeText("}");
    }

    @Override
    public String toString() {
        return TextRenderer.render(new ToStringAdapter(11, this));
    }
}
