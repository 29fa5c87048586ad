package androidx.camera.video.internal.audio;

// Stand-in for CameraX video's AudioStreamImpl (CameraX is not served): notifySilenceState() is the
// lambda R8 made of its silence notification, which hands the state to the callback.
public final class AudioStreamImpl {
    private AudioStreamImpl() {
    }

    public static void notifySilenceState(AudioStream.AudioStreamCallback callback, boolean silenced) {
        callback.onSilenceStateChanged(silenced);
    }
}
