/*
 * Writes a MonthlySummary into the month, amount and count labels, then rebuilds two lists of text
 * rows: one per transport type and one per card system. Each bind call replaces the earlier rows,
 * because rows empties its layout before adding new ones. Amounts come in cents and are shown with
 * two decimals.
 */
package app.trip.list

import android.widget.LinearLayout
import android.widget.TextView
import app.cardreader.MonthlyPart
import app.cardreader.MonthlySummary
import com.ixsalin.cardreader.R
import java.util.Locale

/** Fills the monthly tab: month, amount, trips, and the rows per transport type and per card system. */
class MonthlyBinder(
    @Suppress("UNUSED_PARAMETER") fragment: MonthlyFragment,
    private val month: TextView,
    private val amount: TextView,
    private val count: TextView,
    private val types: LinearLayout,
    private val typeTitle: TextView,
    private val systems: LinearLayout,
    private val systemTitle: TextView
) {
    fun bind(summary: MonthlySummary) {
        val res = month.resources
        month.text = res.getString(R.string.monthly_month, summary.month)
        amount.text = res.getString(R.string.monthly_amount, money(summary.amount))
        count.text = res.getString(R.string.monthly_count, summary.count)
        typeTitle.setText(R.string.monthly_type_title)
        systemTitle.setText(R.string.monthly_system_title)
        val names = res.getStringArray(R.array.monthly_type_names)
        // Type keys are indexes into monthly_type_names, so a key past the array's end throws. If
        // two keys map to the same name, only the later one's part is kept.
        rows(types, summary.types.mapKeys { names[it.key] })
        rows(systems, summary.systems)
    }

    private fun rows(layout: LinearLayout, parts: Map<String, MonthlyPart>) {
        // Clearing first keeps repeated binds from stacking rows.
        layout.removeAllViews()
        for ((name, part) in parts) {
            layout.addView(TextView(layout.context).apply {
                text = layout.resources.getString(R.string.monthly_row, name, part.count, money(part.amount))
            })
        }
    }

    /**
     * For example, 1234 cents gives 12.34 and -50 gives -0.50; Locale.US keeps the decimal
     * separator a dot.
     */
    private fun money(cents: Int) = String.format(Locale.US, "%.2f", cents / 100.0)
}
