// Shim: com.android.volley.Response (minified I0.k_2); the real class has private constructors, so this holds one.
package I0;

import com.android.volley.Response;

public final class k_2 {
    public final Response<?> a;

    public k_2(Response<?> response) {
        a = response;
    }
}
