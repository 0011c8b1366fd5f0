/*
 * A constructor reference: calling it with a row View returns a new ButtonViewHolder.
 */
package app.passenger.ui

val ItemHolderCreator = ::ButtonViewHolder
