package V1;

// Stands for play-services-tasks' OnSuccessListener (obfuscated in the copy in app.telemetry.CompatAdapter).
public interface h {
    void onSuccess(Object result);
}
