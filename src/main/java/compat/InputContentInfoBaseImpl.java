/*
 * An immutable holder of a content URI, its description and a link URI, plus the kind number it
 * was built with. The fields are typed Object, so readers must cast them back to Uri and
 * ClipDescription.
 */
package compat;

import android.content.ClipDescription;
import android.net.Uri;

// Stands for an R8-merged androidx.core class as the copy in app.telemetry.CompatAdapter makes it; its kind 24 is
// InputContentInfoCompat's base implementation (package-private): the content URI, its description and the link URI.
public final class InputContentInfoBaseImpl {
    public final Object contentUri;
    public final Object description;
    public final Object linkUri;
    public final int kind;

    public InputContentInfoBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
