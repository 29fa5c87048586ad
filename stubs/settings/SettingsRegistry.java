package settings;

import java.util.ArrayList;
import java.util.List;

// Stands for play-services-measurement's flag registry (obfuscated, not served): the list of registered
// flags, which the flag suppliers read so that the registry is set up first.
public final class SettingsRegistry {
    public static final List entries = new ArrayList();
}
