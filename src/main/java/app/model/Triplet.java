/*
 * Carries a label with three ints from the constructor; the public fields let callers change
 * values after construction as well as read them through getters.
 */
package app.model;

public class Triplet {

    public Triplet(String label, int first, int second, int third) {
        this.label = label;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String label;

    public int first;

    public int second;

    public int third;



    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public String getLabel() {
        return label;
    }


    public int getThird() {
        return third;
    }
}
