/*
 * Holds taximeter readings under type id 266: a speed limit, idle and speed times with their
 * mileages, a suspension time, a last location and a repeated list of legs. isInitialized and
 * writeTo both require the five boxed numbers. suspendedUntil is written only when non-zero, and
 * the location and legs only when non-null. readField fills tags 2 to 9 back into the same fields,
 * appending legs. describeTo prints the fields in the same order, and mergeFrom and appendTo hand
 * this object to MessageSupport.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Location2;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

public final class Taximeter implements Message2 {

    /**
     * The five boxed numbers use null to mean "not set", which isInitialized and writeTo check.
     */
    public Float speedLimit;
    public Long idleTime;
    public Double idleMileage;
    public Long speedTime;
    public Double speedMileage;
    /**
     * A primitive, so "absent" and 0 look the same: 0 is never written, and a fresh object that
     * reads no tag 7 holds 0.
     */
    public long suspendedUntil;
    public Location2 lastLocation;
    /**
     * Raw list of TaximeterLeg items. It is null until the first tag-9 value is read, and each
     * read appends.
     */
    public ArrayList taximeterLegs;

    /**
     * idleMileage has no parameter and starts at 0.0. An object made here is therefore initialized
     * when the four arguments are non-null, while suspendedUntil stays 0 and lastLocation and
     * taximeterLegs stay null.
     */
    public Taximeter(Float speedLimit, Long idleTime, Long speedTime, Double speedMileage) {
        this.speedLimit = speedLimit;
        this.idleTime = idleTime;
        this.idleMileage = 0.0;
        this.speedTime = speedTime;
        this.speedMileage = speedMileage;
    }

    /**
     * Leaves every boxed field null, so isInitialized is false until readField or the caller sets
     * the five required values.
     */
    public Taximeter() {}

    @Override
    public boolean isInitialized() {
        // lastLocation, taximeterLegs and suspendedUntil are not checked here.
        return speedLimit != null
                && idleTime != null
                && idleMileage != null
                && speedTime != null
                && speedMileage != null;
    }

    @Override
    public int getId() {
        return 266;
    }

    @Override
    public void mergeFrom(MessageReader reader,
                          ExpandablePanel extensions)
            throws MessageException {
        MessageSupport.mergeFrom(this, reader, extensions);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder message) {
        MessageSupport.appendTo(this, message);
        return message;
    }

    @Override
    public void writeTo(MessageWriter writer,
                        boolean aligned,
                        Class baseClass) throws IOException {
        // Any base class other than this one is rejected before anything is written.
        if (baseClass != null && !baseClass.equals(Taximeter.class)) {
            throw new RuntimeException(Taximeter.class + " does not extends " + baseClass);
        }
        writer.writeInt(1, 266);
        // After the check above, baseClass is null here, so the field block below always runs.
        if (baseClass != null && baseClass.equals(Taximeter.class)) {
            baseClass = null;
        }

        if (baseClass == null) {
            // Each check runs just before its own write. For example, a null idleTime throws after
            // the type id and speedLimit have already been written.
            if (speedLimit == null) {
                throw new MissingFieldException("Taximeter", "speedLimit");
            }
            writer.writeFloat(2, speedLimit);
            if (idleTime == null) {
                throw new MissingFieldException("Taximeter", "idleTime");
            }
            writer.writeLong(3, idleTime);
            if (idleMileage == null) {
                throw new MissingFieldException("Taximeter", "idleMileage");
            }
            writer.writeDouble(4, idleMileage);
            if (speedTime == null) {
                throw new MissingFieldException("Taximeter", "speedTime");
            }
            writer.writeLong(5, speedTime);
            if (speedMileage == null) {
                throw new MissingFieldException("Taximeter", "speedMileage");
            }
            writer.writeDouble(6, speedMileage);
            // For example, suspendedUntil 0 omits tag 7 entirely, while 1500 writes it as a long
            // under tag 7.
            if (suspendedUntil != 0L) {
                writer.writeLong(7, suspendedUntil);
            }
            if (lastLocation != null) {
                writer.writeMessage(8, aligned, aligned ? Location2.class : null, lastLocation);
            }
            if (taximeterLegs != null) {
                // Each leg becomes its own tag-9 message in list order, and a non-TaximeterLeg
                // item fails the cast.
                for (Object item : taximeterLegs) {
                    TaximeterLeg leg = (TaximeterLeg) item;
                    writer.writeMessage(9, aligned, aligned ? TaximeterLeg.class : null, leg);
                }
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder message, StateProvider state) {
        message.append("Taximeter{");
        // A ready state prints "..}" and none of the fields.
        if (state.isReady()) {
            message.append("..}");
        } else {
            TextFieldPrinter writer = new TextFieldPrinter(message, state);
            writer.printValue(speedLimit, 2, "speedLimit*");
            writer.printValue(idleTime, 3, "idleTime*");
            writer.printValue(idleMileage, 4, "idleMileage*");
            writer.printValue(speedTime, 5, "speedTime*");
            writer.printValue(speedMileage, 6, "speedMileage*");
            // The primitive value is printed even when it is 0, although writeTo omits it in that
            // case.
            writer.printValue(suspendedUntil, 7, "suspendedUntil");
            writer.printMessage(8, "lastLocation", lastLocation);
            writer.printList(9, "taximeterLegs", taximeterLegs);
            message.append("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader,
                             ExpandablePanel extensions,
                             int fieldId) throws MessageException {
        switch (fieldId) {
            case 2:
                speedLimit = reader.readFloat();
                return true;
            case 3:
                idleTime = reader.readLong();
                return true;
            case 4:
                idleMileage = reader.readDouble();
                return true;
            case 5:
                speedTime = reader.readLong();
                return true;
            case 6:
                speedMileage = reader.readDouble();
                return true;
            case 7:
                suspendedUntil = reader.readLong();
                return true;
            case 8:
                // A later tag 8 replaces the earlier location.
                lastLocation = (Location2) reader.readMessage(extensions);
                return true;
            case 9:
                // The list is created lazily, so a message with no legs keeps the field null.
                if (taximeterLegs == null) {
                    taximeterLegs = new ArrayList();
                }
                taximeterLegs.add((TaximeterLeg) reader.readMessage(extensions));
                return true;
        }
        // Ids outside 2 to 9 return false and leave the fields unchanged.
        return false;
    }

    @Override
    public String toString() {
        // Text comes from Logger.render over a MessageDispatcher3 built with this message and the
        // constant 23.
        MessageDispatcher3 dispatchedStringifiers = new MessageDispatcher3(this, 23);
        return Logger.render(dispatchedStringifiers);
    }
}
