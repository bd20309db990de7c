// Stand-in for the data binding library's DataBindingComponent (com.android.databinding:library,
// not served). The generated bindings only pass it along; no layout here asks for a component.
package android.databinding;

public interface DataBindingComponent {
}
