package supportui;

import java.util.function.Function;

import app.payment3.FeedbackCategory;
import app.util4.KeyValueEntry;
import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity;
import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity;
import com.lanviren.taxi.android.presentation.view.CustomIntegrationActivity;

/**
 * The view lookups of the support screens (feedback form 2-4, custom integration page 5-7, feedback topics
 * 11-12) and the topic list's click mapping (13); index picks which.
 */
public final class IndexedFunction implements Function, io.reactivex.rxjava3.functions.Function {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.index) {
            case 2:
                // The feedback form's title.
                return ((FeedbackDetailsActivity) obj).getFeedbackPart1();
            case 3:
                // The feedback text field.
                return ((FeedbackDetailsActivity) obj).getFeedbackPart0();
            case 4:
                // The send button.
                return ((FeedbackDetailsActivity) obj).getFeedbackPart2();
            case 5:
                // The custom integration page's close button (its toolbar's and the back button).
                return ((CustomIntegrationActivity) obj).getIntegrationPart1();
            case 6:
                // Its page loader.
                return ((CustomIntegrationActivity) obj).getIntegrationPart0();
            case 7:
                // The results its page hands the bridge.
                return ((CustomIntegrationActivity) obj).getIntegrationPart2();
            case 11:
                // The topics screen's title.
                return ((FeedbackTopicsActivity) obj).getTopicsPart0();
            case 12:
                // The topic list.
                return ((FeedbackTopicsActivity) obj).getTopicsPart1();
            case 13:
                // A clicked topic row (its position and item): the category its feedback is sent under.
                return (FeedbackCategory) ((KeyValueEntry) obj).value;
            default:
                throw new IllegalStateException("Unknown index " + this.index);
        }
    }
}
