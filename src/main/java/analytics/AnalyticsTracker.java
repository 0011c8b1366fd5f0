package analytics;

import account.source.AccountSource;
import app.publish.ResultSink;

/**
 * The session's required-documents tracker as the order flow reads it (AppComponent.statusSource):
 * it takes the required document list of the current tariffs and answers which documents are in
 * use.
 */
public interface AnalyticsTracker extends ResultSink, AccountSource {
}
