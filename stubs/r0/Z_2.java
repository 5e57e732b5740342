// Shim: androidx.recyclerview.widget.RecyclerView.ViewHolder (minified r0.Z_2); a = itemView, b() = bindingAdapterPosition.
package r0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Z_2 extends RecyclerView.ViewHolder {
    public final View a;

    public Z_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int b() {
        return getBindingAdapterPosition();
    }
}
