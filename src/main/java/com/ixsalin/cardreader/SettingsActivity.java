package com.ixsalin.cardreader;

import app.cardreader.SettingsFragment;

import android.os.Bundle;

import d0.B_2;
import d0.S_2;
import d0.a_2;

import f.m_2;

public final class SettingsActivity extends m_2 {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        S_2 fragmentManager = ((B_2) s.b).l;
        fragmentManager.getClass();
        a_2 transaction = new a_2(fragmentManager);
        // Places the fragment in android.R.id.content, the window's content root, so no layout
        // resource is needed.
        transaction.l(android.R.id.content, new SettingsFragment(), null);
        transaction.f();
    }
}
