// Shim: kotlin.coroutines.Continuation (minified P1.d_2): the continuation type of the decompiled coroutines (see R1.c_2).
package P1;

public interface d_2 {
}
