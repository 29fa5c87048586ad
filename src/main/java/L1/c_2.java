package L1;

import android.os.Parcel;

// Stands for play-services-base's parcel helpers (obfuscated in the copy in app.telemetry.CompatAdapter): c writes a
// parcelable, d a callback's binder. Only named: this build has no use for them.
public final class c_2 {
    public static void c(Parcel parcel, Object value) {
        throw new UnsupportedOperationException("play-services parcel helpers are only named here");
    }

    public static void d(Parcel parcel, Object callback) {
        throw new UnsupportedOperationException("play-services parcel helpers are only named here");
    }
}
