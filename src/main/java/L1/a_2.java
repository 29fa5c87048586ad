package L1;

import android.os.IBinder;
import android.os.Parcel;

// Stands for play-services-base's binder proxy base (obfuscated in the copy in app.telemetry.CompatAdapter): b the
// remote binder, c its interface descriptor, a(code, data) a one-way call. Only named.
public abstract class a_2 {
    public IBinder b;
    public String c;

    public abstract void a(int code, Parcel data);
}
