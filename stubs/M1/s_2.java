// Shim: kotlin.collections.EmptyList (minified M1.s_2); a = emptyList().
package M1;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class s_2 {
    public static final List a = CollectionsKt.emptyList();
}
