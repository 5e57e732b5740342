/*
 * Builds the monthly summary screen: onCreateView inflates the layout, looks up three text fields,
 * two section titles and two container layouts, and gives them with the fragment to a
 * MonthlyBinder. The ConfigViewModel, resolved lazily through three producers, supplies a LiveData
 * of MonthlySummary whose values reach the binder through a LiveDataObserver of kind 1.
 */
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

public final class MonthlyFragment extends Fragment {

    // Lazily provides the ConfigViewModel.
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConfigViewModel.class), new MonthlyViewModelProducer(this, 0), new MonthlyViewModelProducer(this, 2), new MonthlyViewModelProducer(this, 1));
    public final String tag = "MonthlyFragment";

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_monthly, container, false);
        View monthView = view.findViewById(R.id.monthly_month);
        // Each lookup is checked non-null and then cast, so a layout lacking one of these ids, or
        // using another view class for it, fails here rather than later in the binder.
        Intrinsics.checkNotNullExpressionValue(monthView, "findViewById(...)");
        TextView monthText = (TextView) monthView;
        View amountView = view.findViewById(R.id.monthly_amount);
        Intrinsics.checkNotNullExpressionValue(amountView, "findViewById(...)");
        TextView amountText = (TextView) amountView;
        View countView = view.findViewById(R.id.monthly_count);
        Intrinsics.checkNotNullExpressionValue(countView, "findViewById(...)");
        TextView countText = (TextView) countView;
        View typeTitleView = view.findViewById(R.id.monthly_type_title);
        Intrinsics.checkNotNullExpressionValue(typeTitleView, "findViewById(...)");
        TextView typeTitle = (TextView) typeTitleView;
        View systemTitleView = view.findViewById(R.id.monthly_system_title);
        Intrinsics.checkNotNullExpressionValue(systemTitleView, "findViewById(...)");
        TextView systemTitle = (TextView) systemTitleView;
        View typesView = view.findViewById(R.id.monthly_types);
        Intrinsics.checkNotNullExpressionValue(typesView, "findViewById(...)");
        LinearLayout typesLayout = (LinearLayout) typesView;
        View systemsView = view.findViewById(R.id.monthly_systems);
        Intrinsics.checkNotNullExpressionValue(systemsView, "findViewById(...)");
        LinearLayout systemsLayout = (LinearLayout) systemsView;
        // The first getValue call builds or fetches the ViewModel through the producers; later
        // calls return the cached instance.
        ConfigViewModel configViewModel = (ConfigViewModel) viewModel.getValue();
        LiveData<MonthlySummary> monthly = configViewModel.getMonthly();
        // Observing with the view's lifecycle rather than the fragment's removes the observer when
        // this view is destroyed, so an old binder stops receiving summaries.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MonthlyBinder binder = new MonthlyBinder(this, monthText, amountText, countText, typesLayout, typeTitle, systemsLayout, systemTitle);
        // Each call of onCreateView registers a new observer, scoped to the view lifecycle.
        monthly.observe(viewLifecycleOwner, new LiveDataObserver(binder, 1));
        return view;
    }

}
