/*
 * A read-only view of a received piece of content: callers get the clip, its source, its flags and
 * the platform ContentInfo it wraps.
 */
package compat;

import android.content.ClipData;
import android.view.ContentInfo;

// Stands for androidx.core's ContentInfoCompat.Compat (package-private), which the copy in app.telemetry.CompatAdapter
// implements: the clip, source, flags and wrapped platform ContentInfo.
public interface ContentInfoImpl {
    ClipData getClip();

    int getSource();

    int getFlags();

    ContentInfo getWrapped();
}
