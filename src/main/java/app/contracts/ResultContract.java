package app.contracts;

import android.content.Intent;

/**
 * Describes one kind of activity request: how the returned result code and data become the
 * result handed to the callback.
 */
public abstract class ResultContract {
    public abstract Object parseResult(Intent data, int resultCode);
}
