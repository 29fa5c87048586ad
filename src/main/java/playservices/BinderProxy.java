/*
 * remote and descriptor are plain public fields that stay null until assigned; the only behaviour
 * is the one-way call a subclass supplies.
 */
package playservices;

import android.os.IBinder;
import android.os.Parcel;

// Stands for play-services-base's binder proxy base (com.google.android.gms.internal.base.zaa, its fields private) as
// the copy in app.telemetry.CompatAdapter reads it: remote the binder, descriptor its interface descriptor,
// transactOneway(code, data) a one-way call. Only named.
public abstract class BinderProxy {
    public IBinder remote;
    public String descriptor;

    public abstract void transactOneway(int code, Parcel data);
}
