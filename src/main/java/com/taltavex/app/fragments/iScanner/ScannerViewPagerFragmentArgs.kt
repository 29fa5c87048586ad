/*
 * Holds the one navigation argument, scanType, and turns it into and back from a Bundle or a
 * SavedStateHandle under the key "scanType". When the key is absent, reading falls back to
 * "I-SCAN". When the key is present with a null value, reading throws IllegalArgumentException.
 */
package com.taltavex.app.fragments.iScanner

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ScannerViewPagerFragmentArgs(
    val scanType: String = "I-SCAN",
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("scanType", scanType)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        this["scanType"] = scanType
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScannerViewPagerFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = ScannerViewPagerFragmentArgs::class.java.classLoader
            // containsKey separates an absent argument, which gets the default, from one
            // explicitly set to null, which is rejected.
            val scanType = if (bundle.containsKey("scanType")) {
                bundle.getString("scanType") ?: throw IllegalArgumentException(
                    "Argument \"scanType\" is marked as non-null but was passed a null value."
                )
            } else {
                "I-SCAN"
            }
            return ScannerViewPagerFragmentArgs(scanType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScannerViewPagerFragmentArgs {
            val scanType = if (savedStateHandle.contains("scanType")) {
                savedStateHandle.get<String>("scanType") ?: throw IllegalArgumentException(
                    "Argument \"scanType\" is marked as non-null but was passed a null value"
                )
            } else {
                "I-SCAN"
            }
            return ScannerViewPagerFragmentArgs(scanType)
        }
    }
}
