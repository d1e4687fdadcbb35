// Stand-in for android.databinding.DataBindingComponent of the data-binding runtime (AGP 3.1 era),
// which no registry serves. The generated interface is empty when the app declares no instance
// binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
