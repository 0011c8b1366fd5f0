package app.presenter.state;

import java.util.List;

import app.instrument.TipsRepository;

/**
 * The current tip percentage with the list of selectable percentages.
 */
public final class TipsInfo {
    public final double tipsInPercents;
    public final List valuesInPercents;

    public TipsInfo(double tipsInPercents) {
        // Shares the repository's list rather than a per-instance list.
        this.valuesInPercents = TipsRepository.tipPercentages;
        this.tipsInPercents = tipsInPercents;
    }

    @Override
    public final String toString() {
        // The text starts with ", " straight after the brace.
        return "TipsInfo{" + ", tipsInPercents=" + tipsInPercents + ", valuesInPercents=" + valuesInPercents +
                '}';
    }
}
