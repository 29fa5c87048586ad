/*
 * Wraps a mutable list of BarCode entries, empty by default.
 */
package com.taltavex.app.models

import androidx.annotation.Keep

@Keep
data class IScanner (var list: ArrayList<BarCode> = ArrayList())
