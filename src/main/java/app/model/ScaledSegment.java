/*
 * Holds a label, two ints and a ratio; the ratio starts at 0.4 unless the four-argument
 * constructor supplies it, and setRatio can change it later.
 */
package app.model;

public class ScaledSegment {

    /**
     * 0.4 applies whenever the three-argument constructor is used.
     */
    public double ratio = 0.4;

    public String label;

    public int first;

    public int second;

    public ScaledSegment(String label, int first, int second) {
        this.label = label;
        this.first = first;
        this.second = second;
    }

    public ScaledSegment(String label, int first, int second, double ratio) {
        this.label = label;
        this.first = first;
        this.second = second;
        this.ratio = ratio;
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
