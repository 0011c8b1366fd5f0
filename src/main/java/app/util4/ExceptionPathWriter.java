/*
 * Renders the position of the exception being printed as a slash-separated path of frames, such as
 * "<Ec1/sup2>". The path is read from the ExceptionFrame stack that StackTracePrinter walks. Each
 * frame's part comes from its current index and causeCount.
 */
package app.util4;

import java.util.LinkedList;

public final class ExceptionPathWriter implements app.text.format.Formattable
{

    public final LinkedList<ExceptionFrame> path;
    public final ExceptionFrame current;

    public ExceptionPathWriter(LinkedList<ExceptionFrame> list, ExceptionFrame frame)
    {
        super();
        this.path = list;
        this.current = frame;
    }

    @Override
    public final void formatTo(app.text.format.MessageBuilder messageBuilder) {
        boolean bl;
        messageBuilder.writeText("<");
        for(ExceptionFrame frame : this.path) {
            // The root frame is always written as E, whatever its index.
            if(frame.depth == 0) {
                messageBuilder.writeText("E");
            }
            else {
                // Suppressed items come first in a frame, so an index below suppressedCount is a
                // suppressed one.
                bl = frame.index < frame.suppressedCount;
                if(bl) {
                    messageBuilder.writeText("sup");
                }
                bl = frame.index<frame.suppressedCount;
                // The number is 1-based within its group. For example, with suppressedCount 2,
                // index 3 is the second cause: 3 + 1 - 2 = 2.
                int n2 = frame.index+1;
                if(!bl) {
                    n2-= frame.suppressedCount;
                }
                messageBuilder.appendable.append(n2);
            }
            // causeCount is 0 for the item itself, so "c" appears only for a cause; c2 means two
            // links down the chain.
            if(frame.causeCount>0) {
                messageBuilder.appendable.append('c').append(frame.causeCount);
            }
            // No slash is written after the frame being printed.
            if(frame == this.current) continue;
            messageBuilder.writeChar('/');
        }
        messageBuilder.writeText(">");
    }
}
