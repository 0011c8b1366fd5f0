package app.request;

import java.util.ArrayList;
import java.util.function.Function;

import app.action.RequestAction;
import app.observers.ButtonModel;
import app.observers.ButtonStyle;

public final class ScreenRequestBuilder extends ExpandablePanel {

    public final Function mapper;
    public final ButtonModel settings;

    public String title;
    public String subtitle;
    public String notes;
    /** The dialog's text; it is the heading when no title is set. */
    public String message;

    public Integer priority;

    public ScreenRequestBuilder(Function mapper, String title) {
        super(0);

        this.mapper = mapper;
        this.settings = new ButtonModel(title, ButtonStyle.PRIMARY);
    }

    /** Another button under the primary one: a secondary action, as addSecondaryAction adds it. */
    public final void addButton(java.util.function.Supplier supplier, String text) {
        addSecondaryAction(supplier, text);
    }

    public ScreenRequest build() {
        // Empty strings replace null so ScreenRequest never gets a null heading or subtitle.
        if (title == null) {
            title = "";
        }

        if (subtitle == null) {
            subtitle = "";
        }

        // The primary action supplies null when fired; its button comes from the settings made in
        // the constructor.
        ActionFactory actionFactory = new ActionFactory(0);
        RequestAction action = new RequestAction(actionFactory, settings);

        ArrayList actions = (ArrayList) this.animator;
        // The action is added to the builder's own list, so each call to build appends one more
        // primary action.
        actions.add(action);

        // The dialog's title is the builder's title (its message without one); the field starts empty.
        String title = this.title.isEmpty() && this.message != null ? this.message : this.title;
        validateActions();
        validateActions();

        RequestAction listener = (RequestAction) this.view;
        String heading = "";
        String subtitle = this.subtitle;
        String notes = this.notes;

        Integer storedPriority = this.priority;
        // With no priority set, it defaults to 1.
        Integer priority = storedPriority != null ? storedPriority.intValue() : 1;

        Function mapper = this.mapper;

        return new ScreenRequest(title, actions, listener, mapper, action, heading, subtitle, notes, priority);
    }

}
