// Shim: the Runnable passed to Volley's postResponse (minified B.e_2).
package B;

public interface e_2 extends Runnable {
}
