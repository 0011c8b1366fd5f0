package prompts;

import app.trips.Session;

/** Where the order screen's prompts come from: the session, which sends them. */
public final class PromptService {
    public final Session session;

    public PromptService(Session session) {
        this.session = session;
    }
}
