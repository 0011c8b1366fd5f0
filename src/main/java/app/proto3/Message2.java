package app.proto3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

import java.io.IOException;
import java.io.Serializable;

/**
 * A message of the wire protocol. Messages name their members in several ways, so each member
 * stands here under every name in use: the names of one member delegate to one another in a
 * ring, and a message overrides any one name of each ring (at least one, else the ring never
 * ends). The rings: the required-fields check, mergeFrom (reads the fields), writeTo with a
 * MessageWriter (writes the wire form), appendTo (appends the text form), describeTo (appends the
 * fields under a StateProvider) and readField (reads one field, false for ids it does not handle).
 */
public interface Message2 extends Serializable {
    int ZERO = 0;
    /**
     * Evaluated once when the interface initializes, only to create the Message2 logger.
     */
    static final boolean loggerRegistered = registerLogger();

    int getId();

    // The required-fields check: true when every required field is set.
    default boolean isInitialized() { return isPresent(); }
    default boolean isPresent() { return isValid(); }
    default boolean isValid() { return hasRequiredFields(); }
    default boolean hasRequiredFields() { return isComplete(); }
    default boolean isComplete() { return isSet(); }
    default boolean isSet() { return isInitialized(); }

    // Reads the fields up to the end of input or an end-group tag.
    default void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException { readFrom(reader, registry); }
    default void readFrom(MessageReader reader, ExpandablePanel registry) throws MessageException { decode(reader, registry); }
    default void decode(MessageReader reader, ExpandablePanel registry) throws MessageException { read(reader, registry); }
    default void read(MessageReader reader, ExpandablePanel registry) throws MessageException { mergeFrom(reader, registry); }

    // Reads one field; false for field ids the message does not handle, so the caller skips them.
    default boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException { return parseField(reader, registry, fieldId); }
    default boolean parseField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException { return mergeField(reader, registry, fieldId); }
    default boolean mergeField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException { return readField(reader, registry, fieldId); }

    // Writes the wire form: field 1 carries the id, then the fields. A non-null clazz must be the
    // message's own class.
    default void writeTo(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException { write(writer, nested, clazz); }
    default void write(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException { writeWithHeader(writer, nested, clazz); }
    default void writeWithHeader(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException { dumpTo(writer, nested, clazz); }
    default void dumpTo(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException { writeFields(writer, nested, clazz); }
    default void writeFields(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException { writeTo(writer, nested, clazz); }

    // Appends the text form and returns the builder.
    default MessageBuilder appendTo(MessageBuilder builder) { return encode(builder); }
    default MessageBuilder encode(MessageBuilder builder) { return encodeTo(builder); }
    default MessageBuilder encodeTo(MessageBuilder builder) { return serializeTo(builder); }
    default MessageBuilder serializeTo(MessageBuilder builder) { return appendUnknownFields(builder); }
    default MessageBuilder appendUnknownFields(MessageBuilder builder) { return visitFields(builder); }
    default MessageBuilder visitFields(MessageBuilder builder) { return toBuffer(builder); }
    default MessageBuilder toBuffer(MessageBuilder builder) { return writeDebugTo(builder); }
    default MessageBuilder writeDebugTo(MessageBuilder builder) { return writeTo(builder); }
    default MessageBuilder writeTo(MessageBuilder builder) { return describe(builder); }
    default MessageBuilder describe(MessageBuilder builder) { return describeTo(builder); }
    default MessageBuilder describeTo(MessageBuilder builder) { return print(builder); }
    default MessageBuilder print(MessageBuilder builder) { return printTo(builder); }
    default MessageBuilder printTo(MessageBuilder builder) { return appendTo(builder); }

    // Appends "Name{field=value, ...}"; a ready state prints "Name{..}" only.
    default void describeTo(MessageBuilder builder, StateProvider state) { appendFields(builder, state); }
    default void appendFields(MessageBuilder builder, StateProvider state) { appendTo(builder, state); }
    default void appendTo(MessageBuilder builder, StateProvider state) { describe(builder, state); }
    default void describe(MessageBuilder builder, StateProvider state) { appendDebugString(builder, state); }
    default void appendDebugString(MessageBuilder builder, StateProvider state) { print(builder, state); }
    default void print(MessageBuilder builder, StateProvider state) { printTo(builder, state); }
    default void printTo(MessageBuilder builder, StateProvider state) { describeFields(builder, state); }
    default void describeFields(MessageBuilder builder, StateProvider state) { writeAppendTo(builder, state); }
    default void writeAppendTo(MessageBuilder builder, StateProvider state) { writeFields(builder, state); }
    default void writeFields(MessageBuilder builder, StateProvider state) { describeTo(builder, state); }

    static boolean registerLogger() {
        Logger.getLogger(Message2.class);
        return true;
    }
}
