// Shim: an androidx.emoji2 EmojiCompat.Config built from a Context (minified D1.i_2); a plain holder of the context.
package D1;

import android.content.Context;

public final class i_2 {
    private final Context context;

    public i_2(Context context) {
        this.context = context;
    }
}
