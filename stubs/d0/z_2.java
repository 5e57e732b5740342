// Shim: androidx.fragment.app.Fragment (minified d0.z_2) with its minified members.
package d0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** D = onCreateView (onCreateView hands on to it); x = the parent fragment. */
public class z_2 extends Fragment {
    public final Fragment getX() {
        return getParentFragment();
    }

    public View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container, savedInstanceState);
    }

    public final f.m_2 S() {
        return (f.m_2) requireActivity();
    }

    public final a0_2 r() {
        return new a0_2(getViewLifecycleOwner());
    }

    public final Context j() {
        return getContext();
    }

    public final LayoutInflater k() {
        return getLayoutInflater();
    }

    public final String p(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
