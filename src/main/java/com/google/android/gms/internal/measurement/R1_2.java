package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DiffUtil;

import app.cards.CardFormatter;
import app.location3.LocationRepository;
import app.payment3.BrandTheme;
import app.payment3.Location2;
import app.provider.NightModeController;
import app.provider.NightModeState;
import app.recyclerlist.DocumentsAdapterConfig;
import app.ui.screen.AppState;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import options.LoadOptions;

import tflite.DynamiteModuleLoader;
import tflite.TfliteApiClient;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.function.Consumer;

/**
 * A program class merged by the shrinker under Play Services' package (the library holds no R1_2):
 * a plain pair (b, c), or a holder whose kind (a) selects what it is.
 * <ul>
 * <li>a pair: {@code new R1_2(header, period)}, read back as b and c;</li>
 * <li>kind 7: the channel client and its analytics holder (b, c), read by RetryMapper and
 * ConnectionSession;</li>
 * <li>kind 12: the fare screen's unit system (b) and its presenter (c), read by SwitchCallback;</li>
 * <li>kind 20: the ride session (b) and the address formatter (c) OrderDetailPresenter builds stops
 * with;</li>
 * <li>kind 11: the night-mode controller over a context, which NotificationSettings drives;</li>
 * <li>a location helper whose b is the LocationRepository, asked for a spot's region by l().</li>
 * <li>kind 16: a list state (c) and its new items (b), waiting for their diff (AppState.updateItems).</li>
 * <li>kind 2: TfliteApiClient's last loading step (b the client, c its LoadOptions), run once the
 * features are registered.</li>
 * <li>kind 8: the passenger's saved cards (b the card store's CardFormatter), streamed by h().</li>
 * </ul>
 */
public final class R1_2 implements NightModeController, Consumer<DiffUtil.DiffResult>, SuccessContinuation {
    /** The kind; -1 for a plain pair. */
    public final int a;
    public final Object b;
    public final Object c;
    /** The state set last through setNightModeState (kind 11). */
    public NightModeState nightModeState = NightModeState.OFF;
    /** The theme config applied last (kind 11). */
    public BrandTheme themeConfig;

    public R1_2(Object first, Object second) {
        this.a = -1;
        this.b = first;
        this.c = second;
    }

    public R1_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    /**
     * This form holds its objects the other way round: the owner in c, the value in b (kind 12 is
     * read back as b = unit system, c = presenter).
     */
    public R1_2(int kind, Object owner, Object value, boolean unused) {
        this.a = kind;
        this.c = owner;
        this.b = value;
    }

    public R1_2(Context context, int kind) {
        this.a = kind;
        this.b = context;
        this.c = null;
    }

    /**
     * The region the given spot lies in, looked up through the LocationRepository held in b.
     */
    public final Single l(Location2 location) {
        return ((LocationRepository) this.b).geocode(location);
    }

    /**
     * The stream the store holds: the saved cards as they change (kind 8).
     */
    public final Observable h() {
        switch (this.a) {
            case 8:
                return ((CardFormatter) this.b).observeCards();
            default:
                throw new IllegalStateException("R1_2 kind " + this.a + " holds no stream");
        }
    }

    @Override
    public void setNightModeState(NightModeState state) {
        switch (this.a) {
            case 11:
                int mode;
                switch (state) {
                    case ON:
                        mode = AppCompatDelegate.MODE_NIGHT_YES;
                        break;
                    case DEVICE_SPECIFIC:
                        mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                        break;
                    default:
                        mode = AppCompatDelegate.MODE_NIGHT_NO;
                        break;
                }
                this.nightModeState = state;
                AppCompatDelegate.setDefaultNightMode(mode);
                return;
            default:
                throw new IllegalStateException("R1_2 kind " + this.a + " is no night-mode controller");
        }
    }

    @Override
    public NightModeState getNightModeState() {
        switch (this.a) {
            case 11:
                return this.nightModeState;
            default:
                throw new IllegalStateException("R1_2 kind " + this.a + " is no night-mode controller");
        }
    }

    @Override
    public void applyThemeConfig(BrandTheme themeConfig) {
        switch (this.a) {
            case 11:
                // Kept as the controller's current theme; no caller shows how its colours reach
                // the views.
                this.themeConfig = themeConfig;
                return;
            default:
                throw new IllegalStateException("R1_2 kind " + this.a + " is no night-mode controller");
        }
    }

    @Override
    public boolean isNightModeActive() {
        switch (this.a) {
            case 11:
                // The context's current configuration decides, as ColorPalette reads it.
                Context context = (Context) this.b;
                return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            default:
                throw new IllegalStateException("R1_2 kind " + this.a + " is no night-mode controller");
        }
    }

    /**
     * Kind 16: the diff of a list state's items is done: the state takes the new items, the list's
     * adapter gets only the rows that changed, and the empty view follows.
     */
    @Override
    public void accept(DiffUtil.DiffResult result) {
        switch (this.a) {
            case 16:
                AppState state = (AppState) this.c;
                state.items = (List) this.b;
                DocumentsAdapterConfig list = (DocumentsAdapterConfig) state.getView();
                result.dispatchUpdatesTo(list.contentAdapter());
                list.refreshList();
                return;
            default:
                throw new IllegalStateException("R1_2 kind " + this.a + " takes no diff result");
        }
    }

    /**
     * Kind 2: with dynamite on, the TFLite module is loaded for the client's context (it fails when
     * the module is older than DynamiteModuleLoader.MIN_MODULE_VERSION); the task ends with a null
     * result.
     */
    @Override
    public Task then(Object result) {
        switch (this.a) {
            case 2:
                TfliteApiClient client = (TfliteApiClient) this.b;
                LoadOptions options = (LoadOptions) this.c;
                if (options.enableDynamite) {
                    DynamiteModuleLoader.loadModule(client.context, DynamiteModuleLoader.MIN_MODULE_VERSION);
                }
                return Tasks.forResult(null);
            default:
                throw new IllegalStateException("R1_2 kind " + this.a + " is no success continuation");
        }
    }
}
