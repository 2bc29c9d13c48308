/*
 * Holds a label, two ints, a title and a ratio; no constructor sets the ratio, so it stays 1 until
 * setRatio is called.
 */
package app.model;

public class TaggedSegment {

    public double ratio = 1;

    public String label;

    public int first;

    public int second;

    public String title;

    public TaggedSegment(String label, int first, int second, String title) {
        this.label = label;
        this.first = first;
        this.second = second;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public double getRatio() {
        return ratio;
    }

    public String getLabel() {
        return label;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
