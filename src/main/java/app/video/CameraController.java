package app.video;

import android.content.Context;

import io.agora.capture.framework.modules.processors.IPreprocessor;
import io.agora.capture.video.camera.VideoCaptureFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera frame preprocessor. Frames pass only while enabled; the first frame after a camera switch
 * is dropped. GL actions run on the capture thread before the next frame.
 */
public class CameraController implements IPreprocessor {

    public Context context;

    public boolean enabled;

    public int skipFrames;

    public final List<Runnable> glActions = new ArrayList<>();

    public CameraController(Context context) {
        this.context = context;
    }

    @Override
    public VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame outFrame) {
        synchronized (glActions) {
            while (!glActions.isEmpty()) {
                glActions.remove(0).run();
            }
        }
        if (skipFrames > 0) {
            skipFrames--;
            return null;
        }
        return enabled ? outFrame : null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Stops passing frames and drops the GL actions not yet run.
     */
    public void disable() {
        enabled = false;
        synchronized (glActions) {
            glActions.clear();
        }
    }

    public void beforeSwitchCamera() {
        skipFrames = 1;
    }

    public void doGLAction(Runnable action) {
        synchronized (glActions) {
            glActions.add(action);
        }
    }
}
