/*
 * Wraps one required AccountInfo. isPresent, writeFields and appendFields all depend on the
 * account field, and writing a null account throws MissingFieldException after the header int is
 * already out. appendFields prints the nested account itself through the field-2 StateQuery
 * instead of a TextFieldPrinter, handing a nested state down to the account's own appendFields.
 * toString renders through Logger with a MessageEnvelope.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

/**
 * This topic contains account related data.
 */
public final class UpdateAccountMessage implements Message2 {

	/**
	 * Required: null makes isPresent false and makes writeFields throw.
	 */
	public AccountInfo account;


	@Override
	public boolean isPresent() {
		return account != null;
	}


	@Override
	public int getId() {
		return 173;
	}


	@Override
	public void mergeFrom(MessageReader reader, ExpandablePanel context)
			throws MessageException {
		MessageSupport.merge(this, reader, context);
	}


	@Override
	public MessageBuilder serializeTo(MessageBuilder messageBuilder) {
		MessageSupport.serialize(this, messageBuilder);
		return messageBuilder;
	}


	@Override
	public void writeFields(
			MessageWriter writer, boolean writeData, Class expandingClass
	) throws IOException {
		if (expandingClass != null
				&& !expandingClass.equals(UpdateAccountMessage.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(UpdateAccountMessage.class),
					" does not extends ", String.valueOf(expandingClass)
			));
		}

		// write message begin.
		writer.writeInt(1, 173);

		if (expandingClass != null
				&& expandingClass.equals(UpdateAccountMessage.class)) {
			expandingClass = null;
		}

		if (expandingClass == null) {
			// write sub-messages/fields to extend.
			if (account != null) {
				// When writeData is true, AccountInfo.class is passed with the account; otherwise
				// null is passed.
				writer.writeMessage(2, writeData, (writeData ?
						AccountInfo.class : null), account);
			} else {
				throw new MissingFieldException(
						"UpdateAccountMessage", "account"
				);
			}
		}
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("UpdateAccountMessage{");
		if (state.isReady()) {
			builder.writeText("..}");
		} else {
			// print the nested account unless the field state skips or collapses it
			StateQuery fieldState = state.fieldState(2);
			// A skipped field prints nothing, and a null account is printed only when the field
			// state includes nulls.
			if (!fieldState.isSkipped()
					&& (account != null || fieldState.includesNulls())) {
				builder.buffer.append("account*");
				builder.writeText("=");
				if (account == null) {
					builder.writeText("null");
				} else if (!fieldState.isCollapsed()) {
					// The nested state from fieldState.nested(170) is what the account's
					// appendFields receives, so that state controls how the inner fields print.
					account.appendFields(builder, fieldState.nested(170));
				} else {
					// A collapsed field prints "account*={..}" without visiting the account.
					builder.writeText("{..}");
				}
			}
			// For example, a null account in a state that includes nulls prints
			// "UpdateAccountMessage{account*=null}".
			builder.writeText("}");
		}
	}


	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) {
		switch (field) {
		case 2:
			// A repeated field 2 replaces the earlier account; the cast throws if the reader
			// returns another message type.
			account = (AccountInfo) inputReader.readMessage(context);
			return true;
		default:
			return false;
		}
	}


	@Override
	public String toString() {
		return Logger.render(new MessageEnvelope(this, 19));
	}
}
