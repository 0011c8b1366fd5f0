/*
 * Holds one required url string under message id 921. writeTo emits the id and then the url as a
 * string at field 1, throwing MissingFieldException when the url is null. parseField reads field 1
 * back as a string. appendTo prints it through a TextFieldPrinter, labelled url* to mark it as
 * required.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class Image implements Message2 {
	public String url;

	public Image() {
	}

	@Override
	public boolean hasRequiredFields() {
		// An empty string passes this check; only null fails.
		return url != null;
	}

	@Override
	public int getId() {
		return 921;
	}

	@Override
	public void mergeFrom(MessageReader r, ExpandablePanel c) throws MessageException {
		MessageSupport.mergeFrom(this, r, c);
	}

	@Override
	public MessageBuilder appendUnknownFields(MessageBuilder output) {
		MessageSupport.appendUnknownFields(this, output);
		return output;
	}

	@Override
	public void writeTo(MessageWriter w, boolean useTypes, Class superClass) throws IOException {
		// Image has no parent message, so any non-null superClass other than Image fails here
		// before output starts.
		if (superClass != null && !superClass.equals(Image.class))
			throw new RuntimeException(Image.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 921);

		// After the check above, this always leaves superClass null, so the url block always runs.
		if ((superClass != null && superClass.equals(Image.class)))
			superClass = null;

		if (superClass == null) {
			String value = url;
			if (value == null) {
				throw new MissingFieldException("Image", "url");
			}
			w.writeString(1, value);
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("Image{");
		if (state.isReady())
			output.writeText("..}");
		else {
			TextFieldPrinter f = new TextFieldPrinter(output, state);
			/* 1 */f.appendString(1, "url*", url);
			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) throws IOException {
		switch (fieldNumber) {
			case 1:
				url = r.readString();
				return true;
		}
		// Unknown field numbers return false without reading anything.
		return false;
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageSerializer(this, 21));
	}
}
