package support;

import java.util.function.BiFunction;

import app.action.HelpAction;
import app.action.HelpActionType;
import app.event.EnumEvent;
import app.events.SendAction;
import app.events.SendEvent;
import events.FeedbackEvent;
import events.TopicsUiEvent;

/**
 * The view event factories of the support screens: kind picks the screen, and each builds the
 * event its flow takes from the view event kind and its value (3 the feedback form, whose flow
 * reads SendEvent; 4 the web page; 7 the feedback topics, whose flow reads HelpAction).
 */
public final class SupportEventMapper implements BiFunction {
    public final int kind;

    public SupportEventMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object event, Object value) {
        switch (this.kind) {
            case 3:
                return new SendEvent(sendAction((FeedbackEvent) event), value);
            case 7:
                // Leaving the topics closes the help screen; a topic opens its category.
                return new HelpAction(event == TopicsUiEvent.EXIT ? HelpActionType.CLOSE : HelpActionType.SELECT_CATEGORY, value);
            default:
                return new EnumEvent((Enum) event, value);
        }
    }

    private static SendAction sendAction(FeedbackEvent event) {
        switch (event) {
            case EXIT:
                return SendAction.BACK;
            case DETAILS_CHANGED:
                return SendAction.TEXT_CHANGED;
            default:
                return SendAction.SEND;
        }
    }
}
