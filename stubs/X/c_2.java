// Shim: androidx.emoji2.text.EmojiCompat (minified X.c_2): g = the instance, f = its lock. EmojiCompat needs
// emoji fonts this host lacks, so this is a plain holder of the config and loads nothing.
package X;

public final class c_2 {
    public static volatile c_2 g;
    public static final Object f = new Object();
    private final D1.i_2 config;

    public c_2(D1.i_2 config) {
        this.config = config;
    }
}
