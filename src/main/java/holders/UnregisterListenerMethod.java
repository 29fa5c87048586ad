/*
 * One public, untyped field and no behaviour, so whoever reads content must cast it back to the
 * type that was stored.
 */
package holders;

// Stands for Play-services-base's UnregisterListenerMethod as RegistrationMethods.Builder makes it (R8-merged),
// whose fields are private: the builder holding the unregister call (RemoteCall) as its content.
public final class UnregisterListenerMethod {
    public Object content;
}
