package app.viewbinding;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.holders.LayoutViewHolderFactory;
import app.passenger.ui.ButtonAdapterHolder;
import app.passenger.ui.LazyViewHolder3;
import app.recyclerlist.DocumentsAdapterConfig;
import app.ui.picker.BasePickerDialog;
import app.widget.TextViewWidget;
import app.widget.ViewField;

import com.lanviren.taxi.passenger.R;

import java.util.function.Function;

/**
 * Finds one view of the trip screen (app.passenger.ui2.TripPresenter) in the attached activity or
 * view, picked by kind; each kind names its view's id (res/values/ids_trip.xml), and the view comes
 * wrapped as field wraps it.
 */
public final class ViewFactory implements Function {
    public final int kind;

    public ViewFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object source) {
        String name;
        switch (this.kind) {
            case 8: name = "trip_header_button"; break;
            case 9: name = "trip_plate_text"; break;
            case 10: name = "trip_title"; break;
            case 11: name = "trip_driver_photo"; break;
            case 12: name = "trip_rating_text"; break;
            case 13: name = "trip_driver_call_button"; break;
            case 14: name = "trip_driver_message_button"; break;
            case 15: name = "trip_driver_name"; break;
            case 16: name = "trip_notice_text"; break;
            case 17: name = "trip_tips_section"; break;
            case 18: name = "trip_tips_text"; break;
            case 19: name = "trip_phase_view"; break;
            case 20: name = "trip_tips_hint"; break;
            case 21: name = "trip_change_tips_button"; break;
            case 22: name = "trip_sos_button"; break;
            case 23:
                // The tips to pick from: a row of buttons, the chosen one selected.
                return list(source, "trip_tips_list", 2131558703, true);
            case 24: name = "trip_payment_view"; break;
            case 25: name = "trip_add_card_button"; break;
            case 26: name = "trip_waypoint_section"; break;
            case 27: name = "trip_waypoint_text"; break;
            case 28: name = "trip_waypoint_time_text"; break;
            default:
                return list(source, "trip_operations_list", R.layout.trip_operation_row, false);
        }
        return field(source, name);
    }

    /** The trip screen's plain item list on that RecyclerView (AppState binds it), its rows made from rowLayout. */
    static Object list(Object source, String name, int rowLayout, boolean tips) {
        RecyclerView view = (RecyclerView) findView(source, name);
        if (view == null) {
            return null;
        }
        LayoutViewHolderFactory rows = new LayoutViewHolderFactory(rowLayout, 0,
                row -> tips ? new ButtonAdapterHolder((Button) row, view) : new LazyViewHolder3(row));
        return new DocumentsAdapterConfig(view, rows, new LinearLayoutManager(view.getContext(), tips ? 0 : 1, false), false, null);
    }

    /**
     * The view of that id name as the presenters' properties take it (ViewUpdater casts to a
     * WidgetControl): a text view (the toggle too) as a TextViewWidget, the value control that
     * ToggleablePresenter sets, as the sign-in screen's terms label; a list as the BasePickerDialog
     * ListPresenter binds; any other view as a ViewField; null when there is none.
     */
    public static Object field(Object source, String name) {
        View view = findView(source, name);
        if (view instanceof TextView) {
            return new TextViewWidget((TextView) view);
        }
        if (view instanceof RecyclerView) {
            return new BasePickerDialog((Activity) source, view.getId());
        }
        return view != null ? new ViewField(view) : null;
    }

    /** The view of that id name under an activity or a view; null when there is none. */
    public static View findView(Object source, String name) {
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            return id != 0 ? activity.findViewById(id) : null;
        }
        View root = (View) source;
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        return id != 0 ? root.findViewById(id) : null;
    }
}
