package imageevents;

import app.wiring.EnumValueBase;

/**
 * An event of the document image screen: what happened ({@link ImageEventType}) and its payload.
 */
public final class ImageEvent extends EnumValueBase {

    public ImageEvent(Enum type, Object payload) {
        super(type, payload);
    }
}
