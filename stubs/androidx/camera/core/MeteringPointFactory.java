// Stand-in for CameraX's androidx.camera.core.MeteringPointFactory: turns a point in view pixels into
// a normalised MeteringPoint (0..1 of the view's width and height).
package androidx.camera.core;

public abstract class MeteringPointFactory {
    protected abstract float getWidth();

    protected abstract float getHeight();

    public final MeteringPoint createPoint(float x, float y) {
        float w = getWidth();
        float h = getHeight();
        return new MeteringPoint(w > 0 ? x / w : 0f, h > 0 ? y / h : 0f);
    }
}
