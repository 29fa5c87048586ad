// Stand-in for CameraX's androidx.camera.view.PreviewView: a FrameLayout that shows the frames of the
// bound camera (its surface provider puts each frame in an ImageView filling the view, centre-cropped
// as PreviewView's default FILL_CENTER) and makes metering points from view pixels.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private final ImageView frameView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        // Unlike CameraX, which gives the camera a Surface to render into, this provider takes a
        // Bitmap from each request and posts it to the main thread for the ImageView.
        return request -> {
            Bitmap frame = request.getFrame();
            mainHandler.post(() -> frameView.setImageBitmap(frame));
        };
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory() {
            @Override
            protected float getWidth() {
                return PreviewView.this.getWidth();
            }

            @Override
            protected float getHeight() {
                return PreviewView.this.getHeight();
            }
        };
    }
}
