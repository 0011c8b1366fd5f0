/*
 * Applies one ChannelInfo to stream values. Variant 0 decides whether the channel differs from a
 * stored one, while the other variants write a label or a description into the channel and pass it
 * on.
 */
package app.sync;

import app.profile2.ChannelInfo;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;

import java.util.Optional;

public final class OptionalMapper implements Function {
    public final int variant;
    public final ChannelInfo channel;

    public OptionalMapper(ChannelInfo channelInfo, int i) {
        this.variant = i;
        this.channel = channelInfo;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                Optional optional = (Optional) obj;
                // The channel is emitted only when it differs: a stored channel equal to it by
                // equals() gives an empty Maybe, and an empty Optional emits it.
                return (optional.isPresent() && ((ChannelInfo) optional.get()).equals(this.channel)) ? MaybeEmpty.INSTANCE : Maybe.just(this.channel);
            case 1:
                String label = (String) obj;
                ChannelInfo channelInfo = this.channel;
                // Mutates the shared instance and returns it, so every holder of this channel sees
                // the new label; the default branch does the same for the description.
                channelInfo.label = label;
                return channelInfo;
            default:
                String description = (String) obj;
                ChannelInfo channelInfo2 = this.channel;
                channelInfo2.description = description;
                return channelInfo2;
        }
    }
}
