// Stands for generated code: the data binding compiler's component interface, which names a getter for each class
// whose instance binding adapters a layout uses; the app's layouts use none (no such compiler runs in this build).
package androidx.databinding;

public interface DataBindingComponent {
}
