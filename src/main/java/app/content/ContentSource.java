package app.content;

import io.reactivex.rxjava3.core.Observable;

/**
 * A stream the tips follow (TipsRepository): the signed-in account's id, again on each change.
 */
public interface ContentSource {
    Observable observe();
}
