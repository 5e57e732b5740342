// Shim: EmojiTextViewHelper's internal helper (minified b0.h_2): holds the public EmojiTextViewHelper.
package b0;

import android.widget.TextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

public final class h_2 {
    public final EmojiTextViewHelper a;

    public h_2(TextView textView) {
        a = new EmojiTextViewHelper(textView);
    }
}
