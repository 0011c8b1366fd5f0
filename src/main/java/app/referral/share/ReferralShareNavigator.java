/*
 * A view type with no members; the share consumer casts the current view to it.
 */
package app.referral.share;

import presenter.ViewListener;

public interface ReferralShareNavigator extends ViewListener {
}
