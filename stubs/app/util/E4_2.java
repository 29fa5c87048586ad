package app.util;

import android.content.Context;

// Stands for ML Kit's logging transport of a module (obfuscated; ML Kit's internals can't be had): the
// context and options it was made with.
public final class E4_2 {
    public final Context context;
    public final C4_2 options;

    public E4_2(Context context, C4_2 options) {
        this.context = context;
        this.options = options;
    }
}
