package signindefaults;

import builders.ClientBuilder;

// Stands for Play-services-base's sign-in defaults (signin.zad) as app/signin's library copies name them: the
// client builder, kept as given.
public final class SignInDefaults {
    public static ClientBuilder CLIENT_BUILDER;
}
