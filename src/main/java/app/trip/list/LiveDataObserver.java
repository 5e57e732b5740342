package app.trip.list;

import androidx.lifecycle.Observer;

import app.cardreader.MonthlySummary;

/** Hands each monthly value to MonthlyBinder (the SAM wrapper of merged lambda 1). */
public final class LiveDataObserver implements Observer<Object> {
    public final MonthlyBinder binder;
    public final int kind;

    public LiveDataObserver(MonthlyBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        binder.bind((MonthlySummary) value);
    }
}
