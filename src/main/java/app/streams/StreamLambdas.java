package app.streams;

import app.core.SearchController;
import app.search.SearchRequest;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Stream side steps; kind 12 hands each search result set to the search controller with its
 * request.
 */
public final class StreamLambdas implements Consumer<Object> {
    public final int kind;
    public final SearchController controller;
    public final SearchRequest request;

    public StreamLambdas(int kind, SearchController controller, SearchRequest request) {
        this.kind = kind;
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void accept(Object results) {
        controller.onResults(request, results);
    }
}
