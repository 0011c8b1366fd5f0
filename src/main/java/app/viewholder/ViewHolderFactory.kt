/*
 * Lets one class act as several two-argument functions. The kind value picks the branch, and the
 * receiver passed to the Kotlin function-reference base is read back as the object each call is
 * made on. Most kinds take a row type and a layout inflater, forward them to the owner's
 * createViewHolder and return the holder. Kind 7 instead checks one element of a serial descriptor
 * and records the result on a FlagHolder. Every branch casts its receiver and arguments, so a
 * mismatch with the kind throws ClassCastException.
 */
package app.viewholder

import android.view.View
import app.fare.FareItemType
import app.feed.ListItemType
import kotlin.jvm.internal.FunctionReferenceImpl as FunctionBase1
import app.items.WalletType
import app.menu.ItemStyle
import app.payment3.ContentType
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serialization.json.FlagHolder
import app.trips.IndexedFunction
import com.lanviren.taxi.android.presentation.TransactionsActivity
import com.lanviren.taxi.android.presentation.view.DocumentsActivity
import com.lanviren.taxi.android.presentation.view.RegionPickerActivity
import com.lanviren.taxi.passenger.view.CustomerWalletActivity
import com.lanviren.taxi.passenger.view.PassengerFaresActivity
import com.lanviren.taxi.passenger.view.PassengerTripsActivity
import ui.rows.RowType

// Bound two-argument callable; kind selects the target function
class ViewHolderFactory(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) : FunctionBase1(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // receiver is the bound object given to the constructor. Each branch casts it to the owner
        // type that its kind expects.
        val target = this.receiver
        when (kind) {
            0 -> {
                val style = o as ItemStyle
                // This cast cannot check the function's parameter types at runtime, so a lambda of
                // the wrong shape fails only later, when it is invoked.
                val function = o1 as (Int) -> View

                return SideMenuController.createViewHolder(target as SideMenuController, style, function)
            }
            // Same code as kind 0, so both kinds map an ItemStyle to a side-menu holder.
            1 -> {
                val style = o as ItemStyle
                val function = o1 as (Int) -> View

                return SideMenuController.createViewHolder(target as SideMenuController, style, function)
            }
            2 -> {
                val type = o as ContentType
                val creator = o1 as (Int) -> View

              // As in the other holder branches, the value returned is whatever the owner's
              // createViewHolder builds for this type, with no further handling here.
              return DocumentsActivity.createViewHolder(target as DocumentsActivity, type, creator)
            }
            3 -> {
                val type = o as ListItemType
                val creator = o1 as (Int) -> View

                return RegionPickerActivity.createViewHolder(target as RegionPickerActivity, type, creator)
            }
            4 -> {
                val type = o as WalletType
                val creator = o1 as (Int) -> View
                return CustomerWalletActivity.createViewHolder(target as CustomerWalletActivity, type, creator)
            }
            5 -> {
                val type = o as FareItemType
                val creator = o1 as ((Int) -> View)

                return PassengerFaresActivity.createViewHolder(target as PassengerFaresActivity, type, creator)
            }
            6 -> {
                val item = o as IndexedFunction
                val creator = (o1 as (Int) -> View)

                return PassengerTripsActivity.createViewHolder(target as PassengerTripsActivity, item, creator)
            }
            7 -> {
                val enum = o as SerialDescriptor
                val index = o1 as Int

                val holder = target as FlagHolder
                // For example, a required element whose descriptor is nullable gives true. An
                // optional element gives false even when it is nullable, because the optional
                // check comes first.
                val nullable = !enum.isElementOptional(index) && enum.getElementDescriptor(index).isNullable
                holder.nullableAbsent = nullable

                // The same Boolean is stored on the holder and also returned, boxed as Any?.
                return nullable
            }
            else -> {
                val type = o as RowType
                val creator = (o1 as (Int) -> View)
                return TransactionsActivity.createViewHolder(target as TransactionsActivity, type, creator)
            }
        }
    }
}
