/*
 * Settings screen: each creation replaces the window's content view with a new SettingsFragment in
 * one committed transaction.
 */
package com.ixsalin.cardreader;

import app.cardreader.SettingsFragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so a recreated activity swaps in a new fragment instead of
        // stacking a second one.
        transaction.replace(android.R.id.content, new SettingsFragment(), null);
        transaction.commit();
    }
}
