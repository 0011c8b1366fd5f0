/*
 * Renders a Throwable, for kind 0, or for any other kind a ConfirmOrderUpdateOperatorRequest into
 * a MessageBuilder. With TraceSettings.DETECT_CYCLES set, it walks the exception graph depth-first
 * without recursion. A stack of ExceptionFrame objects holds, per nesting depth, the suppressed
 * exceptions and CompositeException members still to print, and each item's slot is advanced along
 * its cause chain. Every printed exception is labelled with a path from ExceptionPathWriter. An
 * exception met again is reported as a duplicate of that path instead of being printed again,
 * which ends cause or suppression loops.
 */
package app.util4;

import app.messages.ConfirmOrderUpdateOperatorRequest;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.state2.StateProvider;

import log.config.LogMode;

public final class StackTracePrinter implements app.text.format.Formattable {
    /**
     * A value of 0 means payload is a Throwable; any other value makes formatTo cast payload to
     * ConfirmOrderUpdateOperatorRequest.
     */
    public final int kind;
    public final Serializable payload;

    public StackTracePrinter(int kind, Serializable payload) {
        this.kind=kind;
        this.payload=payload;
    }

    @Override
    public final void formatTo(app.text.format.MessageBuilder messageBuilder) {
        Serializable payload = this.payload;
        switch(this.kind) {
            case 0:
                Throwable throwable = (Throwable)payload;
                if(TraceSettings.DETECT_CYCLES) {
                    // This maps each exception already printed to the path it was printed under.
                    // Throwable itself does not override equals, so lookups go by instance.
                    HashMap<Throwable, String> map = new HashMap<>();
                    LinkedList<ExceptionFrame> frameList = new LinkedList<>();
                    // The root frame, at depth 0, holds the throwable as its only item.
                    frameList.add(new ExceptionFrame(Collections.singletonList(throwable),
                            Collections.emptyList(), 0));
                    while(!frameList.isEmpty()) {
                        ExceptionFrame frame = frameList.peekLast();
                        boolean pushedFrame = false;
                        while(true) {
                            ArrayList<Throwable> items = frame.items;
                            if(frame.index < items.size()) {
                                do {
                                    Throwable current = items.get(frame.index);
                                    if(current != null) {
                                        // The slot moves on to the cause, which is printed on the next pass.
                                        Throwable cause = current instanceof CompositeException ? null : current.getCause();
                                        // causeCount goes from -1 to 0 for the item itself, then
                                        // to 1, 2 and so on for each cause that a later pass over
                                        // the same slot reaches.
                                        items.set(frame.index, cause);
                                        frame.causeCount++;
                                    }
                                    // A null slot means the chain has ended. The break leads to
                                    // the index++ below, which moves on to the next item.
                                    if(current == null) {
                                        break;
                                    }
                                    int depth = frame.depth;
                                    for(int i = 0; i<depth; ++i) {
                                        messageBuilder.writeText("  ( ");
                                    }
                                    String path = app.logging.Logger.render(new ExceptionPathWriter(frameList, frame));
                                    messageBuilder.appendable.append(path);
                                    messageBuilder.writeChar(' ');
                                    StringBuilder sb = messageBuilder.appendable;
                                    // The top-level exception (depth 0, causeCount 0) gets no
                                    // label and is never checked as a duplicate.
                                    if(depth != 0 || frame.causeCount > 0) {
                                        messageBuilder.writeText(frame.causeCount > 0 ? "Caused by: "
                                                : frame.index < frame.suppressedCount ? "Suppressed: " : "Chained exception: ");
                                        String duplicate = map.get(current);
                                        // For a loop A caused by B caused by A, the second A is
                                        // found here. The break skips its trace and the rest of
                                        // that chain, and the slot is left for the next item.
                                        if(duplicate != null) {
                                            sb.append("Duplicate of '").append(CollectionUtils.identify(current)).append("' at ").append(duplicate);
                                            messageBuilder.writeText(".\n");
                                            break;
                                        }
                                    }
                                    map.put(current, path);
                                    String name = current.getClass().getName();
                                    sb.append(name);
                                    messageBuilder.writeChar(':');
                                    String message = current.getMessage();
                                    if(message != null) {
                                        sb.append(' ');
                                        messageBuilder.writeText(message);
                                    }
                                    messageBuilder.writeText("\n");
                                    List<Throwable> suppressed = Collections.emptyList();
                                    Throwable[] suppressedArray = current.getSuppressed();
                                    if(suppressedArray != null && suppressedArray.length > 0) {
                                        List<Throwable> suppressedList = new ArrayList<>(suppressedArray.length);
                                        suppressed = suppressedList;
                                        // Suppressed exceptions are listed in the reverse of
                                        // getSuppressed order.
                                        for(int i = suppressedArray.length-1; i>=0; --i) {
                                            suppressedList.add(suppressedArray[i]);
                                        }
                                    }
                                    StackTraceElement[] stackTrace = current.getStackTrace();
                                    // The hash combines the frames with the class name, so the
                                    // same class thrown from the same frames always gets the same
                                    // [#sh_…] tag.
                                    int hash = Arrays.deepHashCode(new Object[]{stackTrace, name});
                                    int length = stackTrace.length;
                                    for(int n = 0; n<length; ++n) {
                                        StackTraceElement element = stackTrace[n];
                                        for(int k = 0; k<depth; ++k) {
                                            messageBuilder.writeText("  ( ");
                                        }
                                        sb.append("    at ");
                                        messageBuilder.writeValue(element);
                                        if(n == 0) {
                                            sb.append(" [#sh_");
                                            for(int h = 0; h<8; ++h) {
                                                // h = 0 shifts by 28 and h = 7 by 0, so all eight
                                                // digits are written from the most to the least
                                                // significant, leading ones included.
                                                int ch = hash>>>28-h*4;
                                                if(ch != 0 || h>=0) {
                                                    messageBuilder.writeChar(CollectionUtils.HEX_DIGITS[ch&15]);
                                                }
                                            }
                                            messageBuilder.writeChar(']');
                                        }
                                        messageBuilder.writeChar('\n');
                                    }
                                    List<Throwable> composite = Collections.emptyList();
                                    if(current instanceof CompositeException) {
                                        composite = ((CompositeException)current).getExceptions();
                                    }
                                    // The child frame, one level deeper, lists suppressed
                                    // exceptions first, then composite members. Setting
                                    // pushedFrame ends the do-while without advancing index, so
                                    // once the child frame is popped this slot resumes with
                                    // current's cause, printed as "Caused by". A
                                    // CompositeException's slot was set to null, so it ends there.
                                    if(!suppressed.isEmpty() || !composite.isEmpty()) {
                                        frameList.addLast(new ExceptionFrame(composite, suppressed, depth+1));
                                        pushedFrame = true;
                                    }
                                }
                                while(!pushedFrame);
                                if(!pushedFrame) {
                                    frame.index++;
                                    frame.causeCount = -1;
                                    continue;
                                }
                            }
                            if(!pushedFrame) {
                                // Every item of this frame is done, so it is popped and its parent
                                // is resumed.
                                frameList.removeLast();
                            }
                            break;
                        }
                    }
                }
                else {
                    // Here the plain JDK trace reaches messageBuilder through
                    // AppenderPrintStream's print methods. The underlying stream,
                    // TraceSettings.sharedBuffer, discards its bytes.
                    throwable.printStackTrace(new AppenderPrintStream(TraceSettings.sharedBuffer, messageBuilder));
                }
                return;
        }
        // This is reached for any kind other than 0, and it always uses the default log mode.
        LogMode mode = StateProvider.DEFAULT_MODE;
        ((ConfirmOrderUpdateOperatorRequest)payload).appendTo(messageBuilder, mode);
    }
}
