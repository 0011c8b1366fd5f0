/*
 * Asks to top up a payment account with an amount, sent as message 1117 with the account id in
 * field 2 and the amount in field 3. write checks the target class, emits the id, then delegates
 * the fields to writeFields. readField parses the fields back one at a time. Unlike the other
 * messages here, the class and most of its methods are not final, so subclasses may override them.
 */
package app.payment2;

import java.io.IOException;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
import render.TextRenderer;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.payment3.EntityId;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.util.StringUtils;

/**
 * Top up request for a payment account
 */
public class TopUpRequest implements Message2 {
    /**
     * The account to top up; writeFields and isComplete both require it.
     */
    public EntityId paymentAccountId;
    /**
     * Top up amount
     */
    public Money money;

    /**
     * Writes the fields unless the target class is another type.
     */
    public void writeFields(MessageWriter m, boolean detach, Class target) throws IOException {
        // Fields are written only for a null target or for this exact class; any other target
        // writes nothing here.
        if (target == null || target.equals(TopUpRequest.class)) {
            if (paymentAccountId == null) {
                throw new MissingFieldException("ApiTopUpRequest", "paymentAccountId");
            }
            m.writeMessage(2, detach, detach ? EntityId.class : null, paymentAccountId);
            // money is checked only after paymentAccountId has been written, so a missing amount
            // throws with field 2 already sent to the writer.
            if (money == null) {
                throw new MissingFieldException("ApiTopUpRequest", "money");
            }
            m.writeMessage(3, detach, detach ? Money.class : null, money);
        }
    }

    @Override
    public boolean isComplete() {
        return paymentAccountId != null && money != null;
    }

    @Override
    public int getId() {
        return 1117;
    }

    @Override
    public final void read(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.read(this, messageReader, expandablePanel);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder messageBuilder) {
        MessageSupport.appendTo(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public void write(MessageWriter m, boolean detach, Class target) throws IOException {
        if (target != null && !target.equals(TopUpRequest.class)) {
            // The message uses getClass(), so a subclass instance reports its own name.
            throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(target)));
        }
        m.writeInt(1, 1117);
        // target is passed unchanged; by this point it is null or TopUpRequest, so writeFields
        // writes the fields.
        writeFields(m, detach, target);
    }

    @Override
    public void print(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiTopUpRequest{");
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        TextFieldPrinter t = new TextFieldPrinter(
				messageBuilder,
				stateProvider
		);
        // TextFieldPrinter prints both nested messages; the asterisks mark the fields that
        // writeFields requires.
        t.printMessage(2, "paymentAccountId*", paymentAccountId);
        t.printMessage(3, "money*", money);
        messageBuilder.writeText("}");
    }

    @Override
    public boolean readField(MessageReader m, ExpandablePanel expandablePanel, int i) throws IOException {
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            // Field 3 is cast to Money, so a nested message of a different type there raises
            // ClassCastException.
            money = (Money) m.readMessage(expandablePanel);
            return true;
        }
        paymentAccountId = (EntityId) m.readMessage(expandablePanel);
        return true;
    }

    @Override
    public String toString() {
        return TextRenderer.render(builder -> print(builder, StateProvider.DEFAULT_MODE));
    }
}
