/*
 * A shared runnable that does nothing when run, used where a callback is required.
 */
package app.signin;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override // java.lang.Runnable
    public final void run() {
    }
}
