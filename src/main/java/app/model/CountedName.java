/*
 * Mutable holder pairing an int count with a name; the public fields mirror the getters.
 */
package app.model;

public class CountedName {

    public CountedName(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public int count;
    public String name;

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
