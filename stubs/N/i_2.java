// Shim: androidx.core.view.DifferentialMotionFlingTarget (minified N.i_2; not in core 1.10.1).
package N;

public interface i_2 {
    boolean f(float velocity);

    void q();

    float o();
}
