package m5;

/**
 * Holds the device rotation (0, 90, 180 or 270) from the accelerometer, for the beauty renderer's
 * face tracking.
 */
public class OrientationHelper {

    public static volatile OrientationHelper instance;

    public int rotation;

    public static OrientationHelper getInstance() {
        if (instance == null) {
            synchronized (OrientationHelper.class) {
                if (instance == null) {
                    instance = new OrientationHelper();
                }
            }
        }
        return instance;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
