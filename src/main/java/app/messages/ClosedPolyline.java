/*
 * Carries a list of Point2 vertices as message 901 and converts it in both directions between the
 * object and the wire. writeTo emits the id and then each vertex as its own occurrence of field 2.
 * readField rebuilds the list by appending one vertex per field-2 occurrence, so vertex order
 * survives a round trip. readFrom and appendTo hand the work to MessageSupport, and describeTo
 * renders the list as text.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.Point2;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("unused")
public final class ClosedPolyline implements Message2 {

  /**
   * Stays null until a vertex is read or assigned. A null list and an empty list both write no
   * field 2, so an empty polyline comes back from a read as null.
   */
  public ArrayList<Point2> vertices;

  public ClosedPolyline() {
  }

  @Override
  public boolean isInitialized() {
    // No field is required, so a polyline with no vertices still counts as complete.
    return true;
  }

  @Override
  public int getId() {
    return 901;
  }

  @Override
  public void readFrom(MessageReader callback, ExpandablePanel info) throws MessageException {
    MessageSupport.read(this, callback, info);
  }

  @Override
  public MessageBuilder appendTo(MessageBuilder builder) {
    MessageSupport.append(this, builder);
    return builder;
  }

  @Override
  public void writeTo(MessageWriter writer, boolean withId, Class requestedMessageType) throws IOException {
    // Only null or this exact class is accepted. Any other class, including an interface the type
    // implements, throws before anything is written.
    if (requestedMessageType != null && !requestedMessageType.equals(ClosedPolyline.class))
      throw new RuntimeException(ClosedPolyline.class + " does not extends " + requestedMessageType);

    // Message Id
    writer.writeInt(1, 901);

    // Parent (inheritance)
    Class parentType = requestedMessageType == null || requestedMessageType.equals(ClosedPolyline.class) ? null : requestedMessageType;
    // After the check above, parentType is always null here, so the vertex block always runs.
    if (parentType == null) {
      // vertices
      if (vertices != null)
        for (Point2 p : vertices)
          writer.writeMessage(2, withId, withId ? Point2.class : null, p);

    }
  }

  @Override
  public void describeTo(MessageBuilder builder, StateProvider stateProvider) {
    builder.writeText("ClosedPolyline{");
    // When the provider reports ready, only the abbreviated "..}" form is printed and the vertices
    // are skipped.
    if (stateProvider.isReady()) {
      builder.writeText("..}");
      return;
    }

    final TextFieldPrinter state = new TextFieldPrinter(builder, stateProvider);
    state.printList(
        2,
        "vertices",
        vertices);

    builder.writeText("}");
  }

  @Override
  public boolean readField(MessageReader callback, ExpandablePanel info, int tag) {
    switch (tag) {
      // vertices
      case 2: {
        if (vertices == null) vertices = new ArrayList<>();

        // Each field-2 occurrence adds one vertex, so three occurrences in a row give a
        // three-element list in stream order.
        vertices.add((Point2) callback.readMessage(info));
        break;
      }

      default:
        // An unrecognised tag returns false and leaves that field to the caller.
        return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return Logger.format(new MessageDispatcher2(this, 24));
  }

}
