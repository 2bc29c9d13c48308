// Stand-in for androidx.databinding's runtime (not served): the component interface that the
// binding classes pass through. No binding adapter here needs a component, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
