package com.google.android.gms.internal.measurement;

// Stands for an R8-merged class that play-services-measurement ships (not served); here it is
// Play-services-base's RegistrationMethods.Builder: b is the register call, c the unregister call.
public final class M6 {
    public Object b;
    public Object c;
}
