package app.signin;

// Stands for an interface of the R8-merged app.telemetry.CompatAdapter whose member the copy doesn't show (not
// identified): only the type is named.
public interface i {
}
