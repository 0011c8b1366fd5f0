package supportui;

import java.util.function.Function;

import app.payment3.FeedbackCategory;
import app.presentation3.ControllerActivity;
import com.lanviren.taxi.android.presentation.view.FeedbackDetailsActivity;
import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity;
import com.lanviren.taxi.android.presentation.view.WebBrowserActivity;

/**
 * The view lookups of the support screens (feedback form 2-4, web page 5-7, feedback topics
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
                return ((ControllerActivity) obj).backButton();
            case 6:
                return ((WebBrowserActivity) obj).webView;
            case 11:
                // The topics screen's title.
                return ((FeedbackTopicsActivity) obj).getTopicsPart0();
            case 12:
                // The topic list.
                return ((FeedbackTopicsActivity) obj).getTopicsPart1();
            case 13:
                // A clicked topic is the category its feedback is sent under.
                return (FeedbackCategory) obj;
            default:
                // 7, the web page's links: the web browser screen holds no view for them (no
                // caller builds the web page mode either).
                throw new UnsupportedOperationException("No view for index " + this.index);
        }
    }
}
