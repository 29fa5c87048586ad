package registration;

// Stands for play-services-base's RegistrationMethods.Builder as the app's copies read it (R8 merged it
// into a play-services-measurement class; the builder's fields are private): registerCall and
// unregisterCall, the RemoteCalls given to register() and unregister().
public final class RegistrationCalls {
    public Object registerCall;
    public Object unregisterCall;
}
