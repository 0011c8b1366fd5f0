package swipedemo;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Whether a list's swipe demo (the row sliding open to show its delete action) is playing, shared
 * by the list screens of a graph so one demo plays at a time: false until a screen sets it.
 */
public final class SwipeDemoState {
    public final BehaviorSubject playing = BehaviorSubject.createDefault(Boolean.FALSE);

    public final void setPlaying(boolean playing) {
        this.playing.onNext(playing);
    }

    public final boolean isPlaying() {
        return Boolean.TRUE.equals(this.playing.getValue());
    }
}
