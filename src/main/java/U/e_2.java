package U;

import android.content.ClipData;
import android.view.ContentInfo;

// Stands for androidx.core's ContentInfoCompat.Compat (obfuscated in the copy in app.telemetry.CompatAdapter): the
// clip, source, flags and wrapped platform ContentInfo.
public interface e_2 {
    ClipData d();

    int p();

    int m();

    ContentInfo n();
}
