package compat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Reads a piece of received content: its clip, where it came from and its flags, and the platform
 * ContentInfo it wraps.
 */
public interface ContentInfoProvider {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo getContentInfo();
}
