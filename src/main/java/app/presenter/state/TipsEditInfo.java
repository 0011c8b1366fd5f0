/*
 * Immutable snapshot for editing tips: whether tips are allowed, the current percentage, an
 * edit-state flag, and the selectable percentages.
 */
package app.presenter.state;

import java.util.List;

import app.instrument.TipsRepository;

public final class TipsEditInfo {
    public final List valuesInPercents;
    public final boolean tipsAllowed;
    public final boolean editState;
    public final double tipsInPercents;

    public TipsEditInfo(boolean tipsAllowed, double tipsInPercents, boolean editState) {
        // Every instance stores the same reference as the static TipsRepository.tipPercentages,
        // without copying, so later changes to that list show through here.
        this.valuesInPercents = TipsRepository.tipPercentages;
        this.tipsAllowed = tipsAllowed;
        this.tipsInPercents = tipsInPercents;
        this.editState = editState;
    }

    @Override
    public final String toString() {
        return "TipsInfo{tipsAllowed=" + tipsAllowed + ", tipsInPercents=" + tipsInPercents + ", valuesInPercents=" +
                valuesInPercents + ", editState=" + editState + '}';
    }
}
