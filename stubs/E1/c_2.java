// Shim: the internal Provider interface of Play Core (javax.inject.Provider shape; g() = get()).
package E1;

public interface c_2 {
    Object g();
}
