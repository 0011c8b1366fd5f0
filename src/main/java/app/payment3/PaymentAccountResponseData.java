/*
 * A message with no fields that writes only its header int and prints an empty body. The class is
 * not final and writeBody is public, so a subclass can override writeBody, which writeFields calls
 * last, to add data after the header. readField rejects every field number. toString renders
 * through Logger with a MessageDispatcher.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import java.io.IOException;

/**
 * DTO for payment account response data.
 */
public class PaymentAccountResponseData implements Message2 {

	/**
	 * Writes no fields in this class; it runs right after the header int in writeFields.
	 */
	public void writeBody(
			MessageWriter writer, boolean writeData, Class expandingClass
	) throws IOException {
		if (expandingClass != null) {
			expandingClass.equals(PaymentAccountResponseData.class);
		}
	}

	@Override
	public boolean isPresent() {
		return true;
	}


	@Override
	public int getId() {
		return 1476;
	}


	@Override
	public final void mergeFrom(MessageReader reader, ExpandablePanel context)
			throws MessageException {
		MessageSupport.merge(this, reader, context);
	}


	@Override
	public final MessageBuilder serializeTo(MessageBuilder messageBuilder) {
		MessageSupport.serialize(this, messageBuilder);
		return messageBuilder;
	}


	@Override
	public void writeFields(
			MessageWriter writer, boolean writeData, Class expandingClass
	) throws IOException {
		// The message text uses getClass(), so a subclass reports its runtime class, but the check
		// accepts only null or exactly PaymentAccountResponseData.
		if (expandingClass != null
				&& !expandingClass.equals(PaymentAccountResponseData.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(getClass()), " does not extends ",
					String.valueOf(expandingClass)));
		}

		// write message begin.
		writer.writeInt(1, 1476);
		writeBody(writer, writeData, expandingClass);
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("PaymentAccountResponseData{");
		// With no fields, the output is "PaymentAccountResponseData{..}" when the state is ready
		// and "PaymentAccountResponseData{}" otherwise.
		builder.writeText(state.isReady() ? "..}" : "}");
	}

	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) throws IOException {
		// Returns false for every field number, since the class declares no fields.
		return false;
	}


	@Override
	public String toString() {
		return Logger.render(new MessageDispatcher(this, 2));
	}
}
