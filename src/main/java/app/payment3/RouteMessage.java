/*
 * A whole route: an encoded route string, a total duration and distance, an ordered list of
 * RouteLeg messages and an optional TravelMode. writeFields leaves out a null string, zero longs,
 * a null list and a null travel mode, and it writes each leg under field 5. readField assigns the
 * scalar fields directly, appends legs in arrival order and maps the field-6 int through
 * TravelMode.fromValue. Every field is optional, so isPresent is always true.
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
import java.util.ArrayList;
import java.util.List;

/**
 * DTO for route information.
 */
public final class RouteMessage implements Message2 {

	public String route;

	public long duration;

	public long distance;

	/**
	 * Declared as List but filled with an ArrayList of RouteLeg by readField; writeFields casts
	 * each element to Message2.
	 */
	public List routeLegs;

	/**
	 * Written through its value field and read back through TravelMode.fromValue.
	 */
	public TravelMode travelMode;


	@Override
	public boolean isPresent() {
		return true;
	}


	@Override
	public int getId() {
		return 674;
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
				&& !expandingClass.equals(RouteMessage.class)) {
			throw new RuntimeException(StringUtils.concat(
					String.valueOf(RouteMessage.class), " does not extends ",
					String.valueOf(expandingClass)));
		}

		// write message begin.
		writer.writeInt(1, 674);

		if (expandingClass != null
				&& expandingClass.equals(RouteMessage.class)) {
			expandingClass = null;
		}

		if (expandingClass == null) {
			// write sub-messages/fields to extend.
			if (route != null) {
				writer.writeString(2, route);
			}

			// As in RouteLeg, zero is treated as absent and is not written.
			if (duration != 0) {
				writer.writeLong(3, duration);
			}

			if (distance != 0) {
				writer.writeLong(4, distance);
			}

			if (routeLegs != null) {
				for (Object routeLeg : routeLegs) {
					// When writeData is true, RouteLeg.class is passed with each leg; otherwise
					// null is passed.
					writer.writeMessage(5, writeData, (writeData ?
							RouteLeg.class : null), (Message2) routeLeg);
				}
			}

			if (travelMode != null) {
				// Only the enum's numeric value goes on the wire, under field 6.
				writer.writeEnum(6, travelMode.value);
			}
		}
	}


	@Override
	public void appendFields(MessageBuilder builder, StateProvider state) {
		builder.writeText("Route{");
		if (state.isReady()) {
			builder.writeText("..}");
		} else {
			TextFieldPrinter fields = new TextFieldPrinter(builder, state);
			fields.printString(2, "route", route);
			fields.printLong(duration, 3, "duration");
			fields.printLong(distance, 4, "distance");
			fields.printMessageList(5, "routeLegs", routeLegs);
			fields.printEnum(travelMode, 6, "travelMode");
			builder.writeText("}");
		}
	}


	@Override
	public boolean readField(
			MessageReader inputReader, ExpandablePanel context, int field
	) throws IOException {
		switch (field) {
		case 2:
			route = inputReader.readString();
			return true;
		case 3:
			duration = inputReader.readLong();
			return true;
		case 4:
			distance = inputReader.readLong();
			return true;
		case 5:
			if (routeLegs == null) {
				routeLegs = new ArrayList<>();
			}
			// Legs accumulate in the order they arrive; the cast throws if the reader returns
			// another message type.
			routeLegs.add((RouteLeg) inputReader.readMessage(context));
			return true;
		case 6:
			// Whatever fromValue returns is stored; if it returns null, writeFields later skips
			// field 6.
			travelMode = TravelMode.fromValue(inputReader.readInt());
			return true;
		default:
			return false;
		}
	}


	@Override
	public String toString() {
		// Renders through appendFields with the default mode instead of a Logger writer.
		MessageBuilder builder = new MessageBuilder();
		appendFields(builder, StateProvider.DEFAULT_MODE);
		return builder.toString();
	}
}
