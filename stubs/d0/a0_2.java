// Shim: androidx.fragment.app.FragmentViewLifecycleOwner (minified d0.a0_2): hands on to the fragment's view lifecycle.
package d0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class a0_2 implements LifecycleOwner {
    public final LifecycleOwner owner;

    public a0_2(LifecycleOwner viewLifecycleOwner) {
        this.owner = viewLifecycleOwner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
