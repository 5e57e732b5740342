package com.ixsalin.cardreader.ui.main

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** CardActivity's arguments (what Safe Args would generate): the card's id. */
data class CardArgs(val id: Int) : NavArgs {
    fun toBundle(): Bundle = bundleOf("id" to id)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CardArgs(bundle.getInt("id"))
    }
}
