// Shim: androidx.room.DatabaseConfiguration (minified s0.e_2): a wrapper; a = context, b = name, c = the configuration.
package s0;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class e_2 {
    public final Context a;
    public final String b;
    public final DatabaseConfiguration c;

    public e_2(DatabaseConfiguration configuration) {
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = configuration;
    }
}
