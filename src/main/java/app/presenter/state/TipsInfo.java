package app.presenter.state;

import java.util.List;

import app.instrument.TipsRepository;

/**
 * The current tip percentage with the list of selectable percentages.
 */
public final class TipsInfo {
    public final double tipsInPercents;
    public final List valuesInPercents;
    /** The selectable percentages again, under the name the tips screen lists them by. */
    public final List tips;

    public TipsInfo(double tipsInPercents) {
        // Shares the repository's list rather than a per-instance list.
        this.valuesInPercents = TipsRepository.tipPercentages;
        this.tips = this.valuesInPercents;
        this.tipsInPercents = tipsInPercents;
    }

    @Override
    public final String toString() {
        // The text starts with ", " straight after the brace.
        return "TipsInfo{" + ", tipsInPercents=" + tipsInPercents + ", valuesInPercents=" + valuesInPercents +
                '}';
    }
}
