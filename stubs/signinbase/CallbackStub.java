package signinbase;

// Stands for Play-services-base's binder stub base (internal.base.zab) as app/signin's library copies name it:
// the interface descriptor it is given.
public abstract class CallbackStub {
    public final String descriptor;

    public CallbackStub(String descriptor, int flags) {
        this.descriptor = descriptor;
    }
}
