// Shim: EmojiEditTextHelper.HelperInternal19 (minified b0.a_2): holds the public EmojiEditTextHelper.
package b0;

import android.widget.EditText;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public final class a_2 {
    public final EmojiEditTextHelper a;

    public a_2(EditText editText) {
        a = new EmojiEditTextHelper(editText);
    }
}
