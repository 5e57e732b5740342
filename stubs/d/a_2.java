// Shim: ActivityResultContracts.OpenMultipleDocuments (minified d.a_2); the int is R8's merged-class id (0).
package d;

import androidx.activity.result.contract.ActivityResultContracts;

public final class a_2 extends ActivityResultContracts.OpenMultipleDocuments {
    public a_2(int kind) {
    }
}
