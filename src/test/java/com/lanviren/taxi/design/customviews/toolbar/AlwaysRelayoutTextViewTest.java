/*
 * Checks that changing the text asks for a new layout even when the view's size is fixed by exact
 * measure specs and 300 by 60 layout params.
 */
package com.lanviren.taxi.design.customviews.toolbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlwaysRelayoutTextViewTest {

    @Test
    public void textChangeRequestsLayoutEvenAtAFixedSize() {
        AlwaysRelayoutTextView view = new AlwaysRelayoutTextView(RuntimeEnvironment.getApplication(), null);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, 60));
        view.setText("Pickup");
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY);
        // Measuring and laying out clear the pending layout request, so the check below starts
        // from false.
        view.measure(width, height);
        view.layout(0, 0, 300, 60);
        assertFalse(view.isLayoutRequested());

        // The new text leaves the width and height the same, yet layout must still be requested.
        view.setText("Arrival");

        assertTrue(view.isLayoutRequested());
    }
}
