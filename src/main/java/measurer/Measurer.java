package measurer;

import layout.Widget;
import measure.Measure;

/**
 * Measures a widget: reads the request from measure and writes the measured size back into it.
 */
public interface Measurer {
    void measure(Widget widget, Measure measure);
}
