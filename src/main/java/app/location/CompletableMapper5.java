/*
 * Maps items to Completables that run a DispatchTask or a DeferredTaskAction against a Dispatcher.
 * SourceBinder sends the id-and-list pairs from trade updates into code 0 and those from wallet
 * updates into code 1. Both unpack an EtaPair into an EntityId and a List, but code 0 passes them
 * to DispatchTask as id then list, while code 1 passes list then id, which selects a different
 * constructor. Any other code ignores the input and wraps the dispatcher's entries.
 */
package app.location;

import app.authentication.DeferredTaskAction;

import dispatch.DispatchTask;
import dispatch.Dispatcher;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import java.util.Objects;

import java.util.List;

import app.payment3.EntityId;

import app.tuple.EtaPair;

public final class CompletableMapper5 implements Function {
    final public int code;
    final public Dispatcher owner;

    public CompletableMapper5(final Dispatcher source, final int kind) {
        code = kind;
        owner = source;
    }

    @Override
    public final Object apply(final Object input) {
        final EtaPair param;
        final List event;
        final Dispatcher res;
        final Completable first;
        final EntityId endpoint;

        switch (code) {
            // Although it is listed first, default still matches only codes other than 0 and 1,
            // since a switch picks its case by value, not by position.
            default:
                res = owner;

                Objects.requireNonNull(res.entries); final var action = new DeferredTaskAction(res.entries, 16);
                final var completable = new CompletableFromAction(action); return (Completable) completable;
            case 1:
                // A pair whose halves are not an EntityId and a List fails with ClassCastException
                // here, before any Completable exists.
                param = (EtaPair) input;
                endpoint = (EntityId) param.first;
                event = (List) param.second;
                first = Completable.fromAction(new DispatchTask(owner, event,
                        endpoint));

                final var secondary = first; return (Completable) secondary;
            case 0:
                param = (EtaPair) input;
                endpoint = (EntityId) param.first;
                event = (List) param.second;
                first = Completable.fromAction(new DispatchTask(owner,
                        endpoint, event));

                final var controller = first;

                return (Completable) controller;
        }
    }
}
