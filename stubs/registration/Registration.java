package registration;

// Stands for Play-services-base's RegisterListenerMethod as RegistrationMethods.Builder makes it (R8-merged),
// whose fields are private: the builder holding the register call, the ListenerHolder, the required
// Features and whether missing features resolve themselves.
public final class Registration {
    public Object call;
    public Object holder;
    public Object features;
    public boolean autoResolve;
}
