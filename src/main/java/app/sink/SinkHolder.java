package app.sink;

import account.source.AccountSource;
import io.reactivex.rxjava3.core.Observable;

import java.util.Collection;

import app.payment3.ProfileDocument;

/**
 * A result sink together with the documents it is checked against. AvailabilityChecker publishes
 * the required documents of the current tariffs to sink (a publish.ResultSink) and reads the
 * documents in use through this holder, which answers from the sink's own account source.
 */
public class SinkHolder implements AccountSource {
    public final Object sink;

    public SinkHolder(Object sink) {
        this.sink = sink;
    }

    @Override
    public Observable observe() {
        return ((AccountSource) sink).observe();
    }

    @Override
    public ProfileDocument getAccount(String accountId) {
        return ((AccountSource) sink).getAccount(accountId);
    }

    @Override
    public Collection getAccounts() {
        return ((AccountSource) sink).getAccounts();
    }
}
