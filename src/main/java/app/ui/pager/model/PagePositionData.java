package app.ui.pager.model;

/**
 * Bounds of one title view inside the navigator, in pixels.
 */
public class PagePositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
