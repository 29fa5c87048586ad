package app.signin;

// Stands for an interface that the R8-merged app.telemetry.CompatAdapter implements without showing any of its
// members (not identified): only the type is named.
public interface UnidentifiedInterface {
}
