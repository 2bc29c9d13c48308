package io.agora.capture.video.camera;

/**
 * Stands for VideoCaptureFrame of Agora's video capture library (not served): one captured frame.
 * No image is captured, so the texture id is 0 and the transform the identity.
 */
public class VideoCaptureFrame {

    public int textureId;
    public float[] textureTransform = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public int width;
    public int height;
    public int rotation;
    public long timestamp;

    public VideoCaptureFrame(int width, int height, int rotation, long timestamp) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }
}
