package V1;

// Stands for the play-services-tasks class that the copy in app.telemetry.CompatAdapter (kind 20) is made for; not
// identified: only the type is named.
public abstract class p_2 {
}
