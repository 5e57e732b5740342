// Shim: androidx.appcompat.app.AppCompatActivity (minified f.m_2) with the minified members its code reads.
package f;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * d.d = the current lifecycle state (LifecycleRegistry.state), kept current by a lifecycle observer.
 * s.b = the host (FragmentController.mHost) whose l wraps getSupportFragmentManager().
 */
public class m_2 extends AppCompatActivity {
    public static final class State {
        public androidx.lifecycle.m_2 d = androidx.lifecycle.m_2.INITIALIZED;
    }

    public static final class Controller {
        public Object b;
    }

    public final State d = new State();
    public final Controller s = new Controller();

    public m_2() {
        s.b = new d0.B_2(new d0.S_2(getSupportFragmentManager()));
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) ->
                d.d = androidx.lifecycle.m_2.valueOf(event.getTargetState().name()));
    }
}
