// Shim: androidx.core.view.accessibility.AccessibilityViewCommand (minified O.q_2): perform hands on to k.
package O;

import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface q_2 extends AccessibilityViewCommand {
    boolean k(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return k(view);
    }
}
