package settings;

// Stands for Play-services-base's ClientSettings as app/signin's library copies name it: its scopes.
public final class SettingsBundle {
    public Object scopes;
}
