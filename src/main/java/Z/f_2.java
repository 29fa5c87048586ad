package Z;

import android.content.ClipDescription;
import android.net.Uri;

// Stands for androidx.core's InputContentInfoCompat.InputContentInfoCompatApi25Impl (obfuscated in the
// copy in app.telemetry.CompatAdapter): the content URI, its description and the link URI it was made with.
public final class f_2 {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
