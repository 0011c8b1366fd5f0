/*
 * Groups many unrelated zero-argument factories behind one Function0. Each call to invoke switches
 * on kind, casts target to the type that branch expects, and returns what that branch builds or
 * reads. Nothing is cached, so every call repeats its work. Kind 0 in particular registers a path
 * on each call and throws on a repeat. A target of the wrong type for its kind fails with
 * ClassCastException at the cast. Kinds 9, 12, 14 and the default only run a side effect and
 * return Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.datastore

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.view.ViewParent
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.hashCodeImpl

import app.presentation3.ControllerActivity as HostActivity
import app.binding.ActivityBinding
import app.browser.BrowserController
import app.context.ContextHolder
import app.flags.OnceFlag
import app.platform.compat.LayoutAwareEditText as InputEditText
import app.list.DrawableItem
import app.list.DrawablePainter
import app.holders.LayoutViewHolderFactory as ItemLayout
import app.listview.IconListItem
import app.recyclerlist.DocumentsAdapterConfig as ListWidget
import app.lists.ListAdapterConfig
import app.logging.TaggedLogger
import app.media.DataSource
import app.prefs.PrefsStore
import app.providers.ValueProvider
import app.scan.CameraPreviewView
import app.scan.ScanCameraActivity
import app.scanview.ScanComponent
import app.ui.ScreenHost
import app.services.ContextService
import app.session.SessionHolder
import app.sources.SourceAdapter
import app.passenger.ui.TripSheetHolder
import com.lanviren.taxi.design.customviews.IconTextButton
import app.views.ProfileItemHolderCreator
import app.widget.TextViewWidget as ActivityViewWidget
import app.widget.IconButtonWidget

import com.google.android.material.textfield.TextInputLayout
import com.lanviren.taxi.android.presentation.credit_card.card3DS.Card3DSecureActivity
import com.lanviren.taxi.android.presentation.view.WebBrowserActivity
import com.lanviren.taxi.design.customviews.ProgressPlaceholder
import com.lanviren.taxi.design.customviews.bottombar.layout.MessageBottomBarLayout
import com.lanviren.taxi.passenger.view.CustomerAboutWalletActivity
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity
import com.lanviren.taxi.passenger.view.PassengerProfileActivity

import kotlinx.coroutines.flow.Flow

import java.io.File


/**
 * Zero-argument lambdas of several owners in one class; [kind] selects the body
 * and the type of [target].
 */
class PainterFactoryLambda(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val file = (target as DataStoreImpl<*>).produceFile()
            val absolutePath = file.absolutePath
            // The check and the add must happen under one lock on the shared path set. That way
            // two DataStores created at once for the same absolute path cannot both pass, and the
            // second gets an IllegalStateException.
            synchronized(DataStoreImpl.lock) {
                check(!DataStoreImpl.paths.contains(absolutePath)) {
                    "There are multiple DataStores active for the same file: $file. You " +
                        "should either maintain your DataStore as a singleton or confirm that " +
                        "there is no two DataStore's active on the same file (by confirming " +
                        "that the scope is cancelled)."
                }
                DataStoreImpl.paths.add(absolutePath)
            }
            file
        }

        1 -> {
            // walk up until the enclosing TextInputLayout is found
            var parent: ViewParent = (target as InputEditText).parent
            // Returns the nearest ancestor that is a TextInputLayout, skipping any intermediate
            // layouts between it and the edit text.
            while (parent !is TextInputLayout) {
                parent = parent.parent
            }
            parent
        }

        // getDimension returns pixels as a float, so the result is half that pixel size, with no
        // rounding.
        2 -> (target as ProgressPlaceholder).resources.getDimension(2131165276) / 2.0f

        3 -> {
            val file = (target as Function0<*>).invoke() as File
            // extension is the text after the last dot. So "user.preferences_pb" passes, while
            // "user.pb" or a name with no dot throws IllegalStateException before any file is
            // returned.
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for " +
                    "Preferences file: preferences_pb"
            }
            file
        }

        4 -> BrowserController(target as WebBrowserActivity)

        5 -> (target as MessageBottomBarLayout).findViewById<AppCompatTextView>(2131362371)

        6 -> ActivityViewWidget(target as CustomerAboutWalletActivity, 2131361815)

        7 -> {
            // The item layout, the holder creator and the list view id are bundled into one
            // adapter config bound to the profile activity.
            val itemLayout = ItemLayout(2131558668, 1, ProfileItemHolderCreator.INSTANCE)
            ListAdapterConfig(target as PassengerProfileActivity, 2131362595, itemLayout)
        }

        8 -> IconButtonWidget((target as IconTextButton).iconView)

        9 -> {
            (target as TripSheetHolder).bottomSheetBehavior.setState(4)
            Unit
        }

        // With no camera, nothing starts and the result is null instead of Unit.
        10 -> (target as CameraPreviewView).camera?.startPreview()

        11 -> PrefsStore((target as ScanCameraActivity).applicationContext)

        12 -> {
            (target as Runnable).run()
            Unit
        }

        13 -> TaggedLogger((target as ScanComponent)::class.java.simpleName)

        14 -> {
            (target as OnceFlag).isSet = true
            Unit
        }

        15 -> DrawablePainter((target as IconListItem).drawable)

        16 -> DrawablePainter((target as DrawableItem).drawable)

        17 -> (target as ViewModelStoreOwner).savedStateHandlesVM

        18 -> (target as ValueProvider).get()

        19 -> {
            val descriptor = target as PluginGeneratedSerialDescriptor
            // The hash is derived from the descriptor's type parameter descriptors, so descriptors
            // differing only there hash differently.
            descriptor.hashCodeImpl(descriptor.typeParameterDescriptors)
        }

        20 -> (target as PrefsStore).context.getSharedPreferences("stripe_shared_prefs", 0)

        21 -> {
            val owner = target as FrameworkSQLiteOpenHelper
            val helper: SQLiteOpenHelper =
                if (Build.VERSION.SDK_INT >= 23 && owner.name != null && owner.useNoBackupDirectory) {
                    val absolutePath = File(owner.context.noBackupFilesDir, owner.name).absolutePath
                    FrameworkSQLiteOpenHelper.OpenHelper(owner.context, absolutePath, FrameworkSQLiteOpenHelper.DBRefHolder(null), owner.callback, owner.allowDataLossOnRecovery)
                } else {
                    FrameworkSQLiteOpenHelper.OpenHelper(owner.context, owner.name, FrameworkSQLiteOpenHelper.DBRefHolder(null), owner.callback, owner.allowDataLossOnRecovery)
                }
            // Write-ahead logging is applied to the new helper from the owner's flag. This keeps
            // the setting the same on both paths.
            helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled)
            helper
        }

        22 -> {
            val serializer = target as EnumSerializer<*>
            // An overridden descriptor wins. Otherwise one is built with each constant's name as a
            // non-optional element, in declaration order, so an enum with A and B yields two
            // elements, "A" then "B".
            var descriptor = serializer.overriddenDescriptor as SerialDescriptor?
            if (descriptor == null) {
                val values = serializer.values as Array<Enum<*>>
                val built = EnumDescriptor(serializer.descriptor.serialName, values.size)
                descriptor = built
                for (value in values) {
                    built.addElement(value.name, false)
                }
            }
            descriptor
        }

        23 -> SourceAdapter(target as DataSource)

        24 -> ActivityBinding((target as ScreenHost).activity as HostActivity)

        25 -> (target as SessionHolder).obtain()

        // Gives one null slot per flow, for example three flows produce an array of three nulls.
        26 -> arrayOfNulls<Any?>((target as Array<Flow<*>>).size)

        27 -> (target as Card3DSecureActivity).findViewById<WebView>(2131361965)

        28 -> ContextService((target as ContextHolder).context)

        else -> {
            // Any kind outside 0 to 28 reaches this branch, so an unexpected kind also needs a
            // PassengerLauncherActivity target.
            PassengerLauncherActivity.proceed(target as PassengerLauncherActivity)
            Unit
        }
    }
}
