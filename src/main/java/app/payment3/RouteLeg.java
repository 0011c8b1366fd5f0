/*
 * One leg of a route: a route string plus a duration and a distance stored as longs. writeFields
 * leaves out a null route and any zero long, so after a round trip a zero duration cannot be told
 * apart from an unset one. readField assigns each field directly, and a later occurrence
 * overwrites an earlier one. toString builds its text through appendFields with
 * StateProvider.DEFAULT_MODE.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.core3.TextFieldPrinter;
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
 * DTO for leg of route.
 */
public final class RouteLeg implements Message2 {

	/**
	 * Written under field 2 only when not null.
	 */
	public String route;

	/**
	 * Zero counts as absent on write; any other value, including a negative one, is written under
	 * field 3.
	 */
	public long duration;

	public long distance;


	@Override
	public boolean isPresent() {
		return true;
	}


	@Override
	public int getId() {
		return 688;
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
				&& !expandingClass.equals(RouteLeg.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(RouteLeg.class), " does not extends ",
					String.valueOf(expandingClass)));
		}

		// write message begin.
		writer.writeInt(1, 688);

		if (expandingClass != null
				&& expandingClass.equals(RouteLeg.class)) {
			expandingClass = null;
		}

		if (expandingClass == null) {
			// write sub-messages/fields to extend.
			if (route != null) {
				writer.writeString(2, route);
			}

			// For example, a duration of 0 writes nothing, while a duration of 1 writes field 3.
			if (duration != 0) {
				writer.writeLong(3, duration);
			}

			if (distance != 0) {
				writer.writeLong(4, distance);
			}
		}
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("RouteLeg{");
		if (state.isReady()) {
			builder.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(builder, state);
			fields.printString(2, "route", route);
			// printLong takes the value first and then the field number, the reverse of
			// printString's order.
			fields.printLong(duration, 3, "duration");
			fields.printLong(distance, 4, "distance");
			builder.writeText("}");
		}
	}


	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) throws IOException {
		switch (field) {
		case 2:
			// Reading overwrites rather than merges, so the last field-2 value wins.
			route = inputReader.readString();
			return true;
		case 3:
			duration = inputReader.readLong();
			return true;
		case 4:
			distance = inputReader.readLong();
			return true;
		default:
			return false;
		}
	}


	@Override
	public String toString() {
		// Produces the same text as a debug print in DEFAULT_MODE, without a Logger writer.
		MessageBuilder builder = new MessageBuilder();
		appendFields(builder, StateProvider.DEFAULT_MODE);
		return builder.toString();
	}
}
