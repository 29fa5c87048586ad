/*
 * An immutable holder of one received content item. The constructor stores the content URI, its
 * clip description and the link URI as given, with no checks, so any of them may be null.
 */
package compat;

import android.content.ClipDescription;
import android.net.Uri;

// Stands for androidx.core's InputContentInfoCompat.InputContentInfoCompatApi25Impl (package-private) as the copy in
// app.telemetry.CompatAdapter makes it: the content URI, its description and the link URI it was made with.
public final class InputContentInfoApi25Impl {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public InputContentInfoApi25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
