package com.ixsalin.cardreader.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.trip.list.MonthlyFragment
import app.trip.list.TripItemFragment
import model.SettingsViewModel

/**
 * The pager's four pages: the latest card, the trips, the monthly summary and all cards. The item
 * ids carry a generation that grows whenever the trip count changes, so notifyDataSetChanged then
 * rebuilds every page.
 */
class TabPagerAdapter(fragment: Fragment) : androidx.viewpager2.adapter.FragmentStateAdapter(fragment) {
    private val tripCount = ViewModelProvider(fragment.requireActivity())[SettingsViewModel::class.java].getTripCount()
    private var seen: Int? = null
    private var generation = 0L

    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> TransactionListFragment.newInstance(false)
        1 -> TripItemFragment()
        2 -> MonthlyFragment()
        else -> TransactionListFragment.newInstance(true)
    }

    override fun getItemId(position: Int) = generation() * 4 + position

    override fun containsItem(itemId: Long) = itemId / 4 == generation()

    // The first count only records the value; each later change starts a new generation.
    private fun generation(): Long {
        val count = tripCount.value
        if (count != null) {
            if (seen != null && count != seen) generation++
            seen = count
        }
        return generation
    }
}
