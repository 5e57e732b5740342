package app.trip.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import app.cardreader.ConfigViewModel;
import app.cardreader.MonthlySummary;
import com.ixsalin.cardreader.R;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

/**
 * Fragment that binds the monthly value of the shared ConfigViewModel to five text views and two
 * linear layouts of its layout.
 */
public final class MonthlyFragment extends Fragment {

    // Lazily provides the ConfigViewModel.
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConfigViewModel.class), new MonthlyViewModelProducer(this, 0), new MonthlyViewModelProducer(this, 2), new MonthlyViewModelProducer(this, 1));
    public final String tag = "MonthlyFragment";

    /**
     * Every lookup must succeed before the binder is built, since the binder keeps direct
     * references to all seven views.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_monthly, container, false);
        View findViewById = view.findViewById(R.id.monthly_month);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView textView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.monthly_amount);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TextView textView2 = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.monthly_count);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        TextView textView3 = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.monthly_type_title);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        TextView textView4 = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.monthly_system_title);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        TextView textView5 = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.monthly_types);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        LinearLayout linearLayout = (LinearLayout) findViewById6;
        View findViewById7 = view.findViewById(R.id.monthly_systems);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        LinearLayout linearLayout2 = (LinearLayout) findViewById7;
        ConfigViewModel configViewModel = (ConfigViewModel) viewModel.getValue();
        LiveData<MonthlySummary> monthly = configViewModel.getMonthly();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The binder's argument order interleaves the layouts with the text views, so it must stay
        // matched to MonthlyBinder's constructor, not to the lookup order.
        MonthlyBinder binder = new MonthlyBinder(this, textView, textView2, textView3, linearLayout, textView4, linearLayout2, textView5);
        // Each call of onCreateView registers a new observer, scoped to the view lifecycle.
        monthly.observe(viewLifecycleOwner, new LiveDataObserver(binder, 1));
        return view;
    }

}
