/*
 * Function0 that drives the owner's fade animator. Built with switching_field 0, it starts the
 * animator; built with any other value, it reverses it. Each call returns Unit.INSTANCE.
 */
package app.passenger.ui;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimatorToggleAction extends Lambda implements Function0 {
    public final int switching_field;
    public final MapItemViewHolder owner;

    public AnimatorToggleAction(MapItemViewHolder mapItemViewHolder, int i) {
        super(0);
        this.switching_field = i;
        this.owner = mapItemViewHolder;
    }

    @Override
    public final Object invoke() {
        // The animator is fetched from the owner on every call, not cached here.
        switch (this.switching_field) {
            case 0:
                this.owner.getFadeAnimator().start();
                return Unit.INSTANCE;
            default:
                this.owner.getFadeAnimator().reverse();
                return Unit.INSTANCE;
        }
    }
}
