package F3;

// Stands for Firebase Installations' PersistedInstallationEntry (obfuscated; not served): the
// installation id (a) and its registration status (b).
public final class b_2 {
    public String a;
    public int b;
}
