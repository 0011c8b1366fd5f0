/*
 * Groups a required base Image at field 2 with a repeated list of ResolutionImageEntry messages at
 * field 3, under message id 923. writeTo emits the id, then the base image, then each list element
 * in order. parseField rebuilds the same shape, appending one element for each field-3 record.
 * appendTo prints the base image and the list through a TextFieldPrinter.
 */
package app.messages;

import app.logging.Logger;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class ImageContainer implements Message2 {
	public Image baseImage;
	/**
	 * A raw list holding ResolutionImageEntry values, which stays null until the first field-3
	 * record is parsed.
	 */
	public ArrayList images;

	public ImageContainer() {
	}

	@Override
	public boolean hasRequiredFields() {
		// Only baseImage is required; images may be null or empty.
		return baseImage != null;
	}

	@Override
	public int getId() {
		return 923;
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
		if (superClass != null && !superClass.equals(ImageContainer.class))
			throw new RuntimeException(ImageContainer.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 923);

		if ((superClass != null && superClass.equals(ImageContainer.class)))
			superClass = null;

		if (superClass == null) {
			Image value = baseImage;
			if (value == null) {
				throw new MissingFieldException("ImageContainer", "baseImage");
			}
			// This is written before the list, so the base image always comes before the entries
			// in the output.
			w.writeMessage(2, useTypes, useTypes ? Image.class : null, value);
		}

		if (superClass == null) {
			Collection<ResolutionImageEntry> collection = images;
			// A null list and an empty list both write nothing for field 3, so a reader cannot
			// tell them apart.
			if (collection != null) {
				for (ResolutionImageEntry value : collection) {
					w.writeMessage(3, useTypes, useTypes ? ResolutionImageEntry.class : null, value);
				}
			}
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("ImageContainer{");
		if (state.isReady())
			output.writeText("..}");
		else {
			TextFieldPrinter f = new TextFieldPrinter(output, state);
			/* 1 */f.appendMessage(2, "baseImage*", baseImage);
			/* 2 */f.appendList(3, "images", images);
			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) {
		switch (fieldNumber) {
			case 2:
				baseImage = (Image)r.readMessage(c);
				return true;
			case 3:
				// The list is created on first use. If records A, B and C arrive as field 3, the
				// list ends as [A, B, C].
				if (images == null)
					images = new ArrayList();
				images.add((ResolutionImageEntry)r.readMessage(c));
				return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return Logger.describe(new MessageSerializer(this, 22));
	}
}
