// Stand-in for the interface the data-binding compiler generates (no binding adapters are used, so it is empty).
package androidx.databinding;

public interface DataBindingComponent {
}
