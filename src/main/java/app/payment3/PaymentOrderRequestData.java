/*
 * A message with no fields that writes only its header int and prints an empty body. The class is
 * not final, and writeFields calls the public writeBody last, so a subclass can override writeBody
 * to add data after the header. readField rejects every field number. Unlike
 * PaymentAccountResponseData, toString builds its text through appendFields with
 * StateProvider.DEFAULT_MODE.
 */
package app.payment3;

import app.helper.MessageWriter;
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
 * DTO for Payment order request data.
 */
public class PaymentOrderRequestData implements Message2 {

	/**
	 * Writes nothing in this class; it is the last step of writeFields, after the header.
	 */
	public void writeBody(
			MessageWriter writer, boolean writeData, Class expandingClass
	) throws IOException {
		if (expandingClass != null) {
			expandingClass.equals(PaymentOrderRequestData.class);
		}
	}

	@Override
	public boolean isPresent() {
		return true;
	}


	@Override
	public int getId() {
		return 1473;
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
		// Accepts only null or exactly PaymentOrderRequestData; the error text names the runtime
		// class from getClass().
		if (expandingClass != null
				&& !expandingClass.equals(PaymentOrderRequestData.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(getClass()), " does not extends ",
					String.valueOf(expandingClass)));
		}

		// write message begin.
		writer.writeInt(1, 1473);
		writeBody(writer, writeData, expandingClass);
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("PaymentOrderRequestData{");
		// The output is "PaymentOrderRequestData{..}" when the state is ready and
		// "PaymentOrderRequestData{}" otherwise.
		builder.writeText(state.isReady() ? "..}" : "}");
	}

	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) throws IOException {
		// Every field number is reported as unknown.
		return false;
	}


	@Override
	public String toString() {
		// The text comes from appendFields, so it matches what a debug print of this message shows
		// in DEFAULT_MODE.
		MessageBuilder builder = new MessageBuilder();
		appendFields(builder, StateProvider.DEFAULT_MODE);
		return builder.toString();
	}
}
