package app.util2;

import java.util.List;

/**
 * One thread of a crash report: its name, its importance and its stack frames.
 */
public final class ThreadModel {
    public final int importance;
    public final String name;
    public final List frames;

    public ThreadModel(int importance, String name, List frames) {
        this.importance = importance;
        this.name = name;
        this.frames = frames;
    }
}
