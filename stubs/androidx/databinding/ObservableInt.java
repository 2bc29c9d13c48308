// Stand-in for androidx.databinding's runtime (not served): an int that notifies its callbacks
// when set to a new value.
package androidx.databinding;

public class ObservableInt extends BaseObservable {

    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
