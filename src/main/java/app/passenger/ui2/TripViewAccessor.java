package app.passenger.ui2;

import app.viewbinding.ViewFactory;

/**
 * The trip screen's other views, and what a clicked row stands for, picked by kind: kinds 0 to 14
 * find a view (ids in res/values/ids_trip.xml, wrapped as ViewFactory.field wraps it), 15 gives a clicked operation row's action and 16
 * a clicked tips row's percentage.
 */
public final class TripViewAccessor implements java.util.function.Function, io.reactivex.rxjava3.functions.Function {
    public final int kind;

    public TripViewAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        String name;
        switch (this.kind) {
            case 0: name = "trip_phase_icon"; break;
            case 1: name = "trip_subtitle"; break;
            case 2: name = "trip_call_button"; break;
            case 3: name = "trip_message_button"; break;
            case 4: name = "trip_search_view"; break;
            case 5: name = "trip_search_text"; break;
            case 6: name = "trip_cancel_button"; break;
            case 7: name = "trip_info_view"; break;
            case 8: name = "trip_phase_text"; break;
            case 9: name = "trip_phase_hint"; break;
            case 10: name = "trip_toggle_view"; break;
            case 11: name = "trip_driver_section"; break;
            case 12: name = "trip_car_section"; break;
            case 13: name = "trip_car_model_text"; break;
            case 14: name = "trip_car_color_text"; break;
            case 15:
                return ((ServiceNoteItem) source).status;
            default:
                return ((TipsItemData) source).value;
        }
        return ViewFactory.field(source, name);
    }
}
