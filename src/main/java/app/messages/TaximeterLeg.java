/*
 * Holds four required boxed numbers under message id 319: idle and speed values, with the times as
 * Long and the mileages as Double. writeTo emits the id and then fields 2 to 5 in order, throwing
 * MissingFieldException at the first null it meets. parseField reads each field back with readLong
 * or readDouble. appendTo prints all four fields, each starred as required.
 */
package app.messages;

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

public final class TaximeterLeg implements Message2 {
	/**
	 * The fields are boxed so that an unset value is null, which hasRequiredFields and writeTo
	 * treat as missing.
	 */
	public Long idleTime;
	public Double idleMileage;
	public Long speedTime;
	public Double speedMileage;

	public TaximeterLeg() {
	}

	@Override
	public boolean hasRequiredFields() {
		// All four fields must be non-null. Zero values pass, because only null counts as missing.
		return idleTime != null && idleMileage != null && speedTime != null && speedMileage != null;
	}

	@Override
	public int getId() {
		return 319;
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
		if (superClass != null && !superClass.equals(TaximeterLeg.class))
			throw new RuntimeException(TaximeterLeg.class + " does not extends " + superClass);
		// field 1 carries the message type id
		w.writeInt(1, 319);

		if ((superClass != null && superClass.equals(TaximeterLeg.class)))
			superClass = null;

		// The checks run field by field. If only speedMileage is null, fields 2, 3 and 4 are
		// already written before the exception is thrown at field 5.
		if (superClass == null) {
			Long value = idleTime;
			if (value == null) {
				throw new MissingFieldException("TaximeterLeg", "idleTime");
			}
			// value is unboxed here, and the null check above keeps the unboxing from failing.
			w.writeLong(2, value);
		}

		if (superClass == null) {
			Double value = idleMileage;
			if (value == null) {
				throw new MissingFieldException("TaximeterLeg", "idleMileage");
			}
			w.writeDouble(3, value);
		}

		if (superClass == null) {
			Long value = speedTime;
			if (value == null) {
				throw new MissingFieldException("TaximeterLeg", "speedTime");
			}
			w.writeLong(4, value);
		}

		if (superClass == null) {
			Double value = speedMileage;
			if (value == null) {
				throw new MissingFieldException("TaximeterLeg", "speedMileage");
			}
			w.writeDouble(5, value);
		}
	}

	@Override
	public void appendTo(MessageBuilder output, StateProvider state) {
		output.writeText("TaximeterLeg{");
		if (state.isReady())
			output.writeText("..}");
		else {
			TextFieldPrinter f = new TextFieldPrinter(output, state);
			/* 1 */f.appendValue(idleTime, 2, "idleTime*");
			/* 2 */f.appendValue(idleMileage, 3, "idleMileage*");
			/* 3 */f.appendValue(speedTime, 4, "speedTime*");
			/* 4 */f.appendValue(speedMileage, 5, "speedMileage*");
			output.writeText("}");
		}
	}

	@Override
	public boolean parseField(MessageReader r, ExpandablePanel c, int fieldNumber) throws MessageException {
		switch (fieldNumber) {
			case 2:
				idleTime = r.readLong();
				return true;
			case 3:
				idleMileage = r.readDouble();
				return true;
			case 4:
				speedTime = r.readLong();
				return true;
			case 5:
				speedMileage = r.readDouble();
				return true;
		}
		// Field numbers outside 2 to 5 return false.
		return false;
	}

	@Override
	public String toString() {
		// A new builder is made on each call, so toString shares no buffer with other renders.
		MessageBuilder output = new MessageBuilder();
		// Unlike the other messages, this builds its text directly with the default state instead
		// of going through Logger.
		appendTo(output, StateProvider.DEFAULT_MODE);
		return output.toString();
	}
}
