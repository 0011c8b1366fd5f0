package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.support.SharedPreferencesStore;

import backend.StandInServer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanviren.taxi.android.presentation.auth.AuthActivity;
import com.lanviren.taxi.android.presentation.creditcards.AddCreditCardActivity;
import com.lanviren.taxi.android.presentation.view.IdentityCodeActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start in a test: the stand-in backend on a free port, the app's custom-server
 * setting pointing at it, and the app started from its launcher. Each activity the app starts is
 * opened in turn as a device opens it; what the stand-in prints (the sign-in code, the coupon) is
 * read as a user reads it.
 */
public final class StandIn {
    /** What the stand-ins of this JVM have printed. */
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                printed.write(b);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                printed.write(b, off, len);
            }
        }, true));
    }

    public final Application app = RuntimeEnvironment.getApplication();
    /** The activities opened so far, the last one on top. */
    public final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** The network between the app and the stand-in, where a test loses the connection; null where the app reaches it directly. */
    final Relay network;

    /** Starts the stand-in and the app from its launcher, on a device that granted what the flow asks for. */
    public StandIn() {
        this(false);
    }

    /** The same, the app reaching the stand-in through a relay (relayed), or directly. */
    public StandIn(boolean relayed) {
        try {
            int port = StandInServer.start(0);
            network = relayed ? new Relay(port) : null;
            new SharedPreferencesStore(app).putString("key_custom_server_urls", "http://127.0.0.1:" + (relayed ? network.port() : port));
        } catch (InterruptedException | java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
    }

    /** The launcher started as the device starts it (a first start, or the next one on what the app stored). */
    public void launch() {
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, PassengerLauncherActivity.class);
        opened.add(Robolectric.buildActivity(PassengerLauncherActivity.class, start).setup().visible());
    }

    /** The connection to the stand-in lost (its connections dropped, new ones refused), or back. */
    public void connection(boolean up) {
        if (up) {
            network.join();
        } else {
            network.cut();
        }
    }

    /** Runs the main looper, with the socket's answers coming in, until the condition holds (fails after ten seconds). */
    public static void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            pause(20);
        }
        throw new AssertionError("still waiting for " + what);
    }

    /**
     * Opens the main page's side menu, as its menu button does, and lets it slide in until its rows
     * are shown (the slide moves as the screen is drawn, frame by frame).
     */
    public static void openMenu(PassengerMainActivity main) {
        main.getMenu().open();
        slideIn(main);
    }

    /** Lets a screen's side menu, opening (as its menu button opens it), slide in until its rows are shown. */
    public static void slideIn(Activity main) {
        View screen = main.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        until("the side menu", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            screen.draw(frame);
            return ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.id_03a6)).isDrawerOpen(main.findViewById(R.id.id_03a5));
        });
    }

    /** Lets the socket's answers come in for a while (the stand-in's pushes come every few seconds). */
    public static void settle(long millis) {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the activities the app starts, each in turn, until one of that type (fails after ten
     * seconds): the one the app started last is the one shown.
     */
    public <T extends Activity> T open(Class<T> screen) {
        Activity[] found = {null};
        until("the app to start " + screen.getSimpleName(), () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup().visible();
                    opened.add(controller);
                    System.out.println("StandIn: opened " + type.getSimpleName());
                    if (screen.isAssignableFrom(type)) {
                        found[0] = controller.get();
                    }
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
            return found[0] != null;
        });
        return screen.cast(found[0]);
    }

    /** The last line the stand-in printed that matches the pattern: its first group. */
    public static String printed(String pattern) {
        List<String> all = printedAll(pattern);
        assertTrue("the stand-in printed no " + pattern, !all.isEmpty());
        return all.get(all.size() - 1);
    }

    /** Each line the stand-in printed that matches the pattern, in order: their first groups. */
    static List<String> printedAll(String pattern) {
        Matcher found = Pattern.compile(pattern).matcher(printed.toString());
        List<String> all = new ArrayList<>();
        while (found.find()) {
            all.add(found.group(1));
        }
        return all;
    }

    /**
     * The code screen's "Didn't get the code?", waited for while its countdown runs (the looper's
     * clock moved on a second at a time), then tapped: the one new code the stand-in printed.
     */
    public static String resend(IdentityCodeActivity code, String pattern) {
        TextView noCode = code.findViewById(R.id.navigation_back);
        assertTrue("the countdown", noCode.isShown() && !noCode.isEnabled());
        until("the resend", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return noCode.isEnabled() && noCode.getText().toString().equals(code.getString(R.string.contact_no_code_button));
        });
        int sent = printedAll(pattern).size();
        tap(noCode);
        until("the new code", () -> printedAll(pattern).size() > sent);
        settle(500);
        assertEquals("one code for one tap", sent + 1, printedAll(pattern).size());
        return printed(pattern);
    }

    /** Types into the field's edit text, shown and enabled (a text field lays it out off the main thread: waits for it). */
    public static void type(View field, String text) {
        EditText edit = edit(field);
        assertTrue(name(edit) + " is not shown: a user can't type into it", edit.isShown());
        assertTrue(name(edit) + " is not enabled: a user can't type into it", edit.isEnabled());
        inWindow(edit, "type into");
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's edit text: the view itself, or the first one inside it, once a field's inflation has made it. */
    public static EditText edit(View view) {
        EditText[] edit = {null};
        until("the field's edit text", () -> (edit[0] = firstEdit(view)) != null);
        return edit[0];
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts the view shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The words that a screen's navigation bar shows: its back button's and its title's, each one shown ("" for a blank one). */
    public static List<String> bar(Activity screen) {
        List<String> shown = new ArrayList<>();
        for (int id : new int[] {R.id.navigation_back, R.id.navigation_title}) {
            TextView view = screen.findViewById(id);
            if (view.isShown()) {
                shown.add(view.getText().toString());
            }
        }
        return shown;
    }

    /** Types the search into the route input's field and taps its hint (the typed text, as the stand-in answers). */
    public static void pick(Activity screen, int field, String search) {
        type(screen.findViewById(field), search);
        RecyclerView hints = screen.findViewById(R.id.list);
        for (int check = 0; check < 2; check++) { // the hint shown, then still there once the list is at rest
            until("the hint " + search, () -> {
                rest(hints.getRootView());
                return hints.getChildCount() == 1 && texts(hints.getChildAt(0)).contains(search);
            });
            settle(1000);
        }
        click(hints.getChildAt(0));
    }

    /**
     * Taps the view (a button counts one tap in half a second: waits a whole second first, as the
     * throttle reopens on Rx's computation thread, which a loaded run delays).
     */
    public static void tap(View view) {
        settle(1000);
        click(view);
    }

    /**
     * Taps the view at once, as a finger does: only a view that is shown and enabled, touched (down,
     * then up) at the centre of what the window shows of it, through its window; refused unless the
     * view's own click comes of the touch (naming the view that took it).
     */
    public static void click(View view) {
        assertTrue(name(view) + " is not shown: a user can't tap it", view.isShown());
        assertTrue(name(view) + " is not enabled: a user's tap does nothing", view.isEnabled());
        inWindow(view, "tap");
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        View window = view.getRootView();
        View.AccessibilityDelegate own = view.getAccessibilityDelegate();
        boolean[] clicked = {false};
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                clicked[0] |= type == AccessibilityEvent.TYPE_VIEW_CLICKED;
                if (own != null) {
                    own.sendAccessibilityEvent(host, type);
                } else {
                    super.sendAccessibilityEvent(host, type);
                }
            }
        });
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo"); // its click listener, where it has one, told of too (a click may end the screen and recycle the view, its delegate with it)
        View.OnClickListener listener = listeners == null ? null : ReflectionHelpers.getField(listeners, "mOnClickListener");
        View.OnClickListener told = clickedView -> {
            clicked[0] = true;
            listener.onClick(clickedView);
        };
        if (listener != null) {
            ReflectionHelpers.setField(listeners, "mOnClickListener", told);
        }
        View taken = touch(window, seen.exactCenterX(), seen.exactCenterY());
        if (listener != null && ReflectionHelpers.getField(listeners, "mOnClickListener") == told) {
            ReflectionHelpers.setField(listeners, "mOnClickListener", listener);
        }
        view.setAccessibilityDelegate(own);
        assertTrue(name(view) + " takes no finger: the touch at its centre reached " + (taken == null ? "no view" : name(taken)), clicked[0]);
    }

    /** A finger's touch (down, then up) at the point of the window: the view that took it, as the window handed it on (null for none). */
    static View touch(View window, float x, float y) {
        long time = SystemClock.uptimeMillis();
        View taken = null;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(time, time, action, x, y, 0);
            if (window.dispatchTouchEvent(touch) && action == MotionEvent.ACTION_DOWN) {
                taken = window;
                for (Object target; taken instanceof ViewGroup && (target = ReflectionHelpers.getField(taken, "mFirstTouchTarget")) != null; ) {
                    taken = ReflectionHelpers.getField(target, "child");
                }
            }
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /** Closes the screen's side menu where it was left open, as a finger does: a touch on the screen beside it. */
    public static void closeMenu(Activity screen) {
        View window = screen.getWindow().getDecorView();
        androidx.drawerlayout.widget.DrawerLayout drawer = screen.findViewById(R.id.id_03a6);
        if (drawer.isDrawerOpen(screen.findViewById(R.id.id_03a5))) {
            touch(window, window.getWidth() - 8, window.getHeight() / 2f);
            rest(window);
            assertTrue("the side menu closed by a touch beside it", !drawer.isDrawerOpen(screen.findViewById(R.id.id_03a5)));
        }
    }

    /**
     * Brings the view into the window as a finger does (a collapsed bottom sheet above it dragged
     * open, its scrolling parents scrolled to it), then asserts that it lies there with a width and
     * a height: a user can't reach a view out of the window.
     */
    static void inWindow(View view, String action) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            ViewGroup.LayoutParams params = ((View) parent).getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> sheet = (BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
                if (sheet.isDraggable() && sheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    until("the sheet dragged open", () -> {
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                        return sheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
                    });
                }
            }
        }
        rest(view.getRootView());
        assertTrue(name(view) + " left the screen as it came to rest: a user can't " + action + " it", view.isShown());
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        View child = view;
        for (ViewParent parent = view.getParent(); parent instanceof View; child = (View) parent, parent = parent.getParent()) {
            parent.requestChildRectangleOnScreen(child, rect, true);
            rect.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
        }
        rest(view.getRootView()); // a scroll the view's parents began on their own ends too
        Rect seen = new Rect();
        assertTrue(name(view) + " lies out of the window (" + view.getWidth() + "x" + view.getHeight() + "): a user can't " + action + " it",
                view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(seen));
    }

    /**
     * Lets the window come to rest as a device shows it, drawn frame by frame for half a second: a
     * scroll or a drawer under way (each moves as the window is drawn) ends before a finger comes.
     */
    public static void rest(View window) {
        relayout(window); // laid out as the window lays it out, not as a test may have laid a list out by hand
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 32; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.draw(frame);
        }
    }

    private static void relayout(View view) {
        view.requestLayout();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            relayout(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Taps the toolbar's arrow, its navigation button, as a user does: shown, enabled, with its picture. */
    public static void tapArrow(androidx.appcompat.widget.Toolbar bar) {
        android.widget.ImageButton arrow = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            arrow = bar.getChildAt(i) instanceof android.widget.ImageButton ? (android.widget.ImageButton) bar.getChildAt(i) : arrow;
        }
        assertNotNull("the toolbar's arrow", arrow);
        assertNotNull("the arrow's picture", arrow.getDrawable());
        tap(arrow);
    }

    static String name(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceName(view.getId());
        for (Object parent = view; parent instanceof View; parent = ((View) parent).getParent()) {
            if (((View) parent).getVisibility() != View.VISIBLE) {
                return name + " (hidden in " + parent + ")";
            }
        }
        return name;
    }

    /** A new passenger signs in by phone: the number, the code the stand-in printed, the name; the card step skipped. */
    public PassengerMainActivity signIn(String number, String name) {
        AuthActivity phone = open(AuthActivity.class);
        type(phone.findViewById(R.id.phone_block_number), number);
        click(phone.findViewById(R.id.id_0081)); // the terms, agreed to
        tap(phone.findViewById(R.id.id_0084));
        IdentityCodeActivity code = open(IdentityCodeActivity.class);
        String country = ((android.widget.TextView) phone.findViewById(R.id.phone_block_country)).getText().toString();
        type(code.findViewById(R.id.code_layout), printed("the sign-in code for \\" + country + number + " is (\\d+)"));
        UserInfoActivity info = open(UserInfoActivity.class);
        type(info.findViewById(R.id.user_info_name), name);
        tap(info.findViewById(R.id.navigation_back));
        tap(open(AddCreditCardActivity.class).findViewById(R.id.navigation_back));
        return open(PassengerMainActivity.class);
    }
}
