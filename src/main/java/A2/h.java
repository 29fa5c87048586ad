package A2;

import android.content.ClipDescription;
import android.net.Uri;

// Stands for an R8-merged androidx.core class (obfuscated in the copy in app.telemetry.CompatAdapter); kind 24 is
// InputContentInfoCompat's base implementation: the content URI, its description and the link URI.
public final class h {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public h(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.a = contentUri;
        this.b = description;
        this.c = linkUri;
        this.kind = kind;
    }
}
