package app.util;

import app.request.TitledItem;

/**
 * What StringUtils' dialog helpers hand a request to: a screen's dialog presenter.
 */
public interface RequestHost {
    void showRequest(TitledItem request);
}
