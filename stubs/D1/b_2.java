// Shim: the R8-merged static holder D1.b_2 of Play app-update: a = its cached component (what AppUpdateManagerFactory keeps).
package D1;

public final class b_2 {
    public static h_2 a;
}
