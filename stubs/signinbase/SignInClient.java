package signinbase;

// Stands for Play-services-base's sign-in client (signin.zae) as app/signin's library copies name it.
public interface SignInClient {
    void signIn(Object callbacks);
}
