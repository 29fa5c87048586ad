package androidx.camera.video.internal.audio;

// Stand-in for CameraX video's AudioStream (CameraX is not served): the callback told whether the
// stream is silenced.
public interface AudioStream {
    interface AudioStreamCallback {
        void onSilenceStateChanged(boolean silenced);
    }
}
