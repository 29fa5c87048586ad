/*
 * Holds a login reply that Gson fills, matching each JSON key in SerializedName to its property.
 */
package com.taltavex.app.models.apiResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so any key missing from the reply stays null; Keep stops code
 * shrinking from removing these reflected members.
 */
@Keep
data class LoginResponse(
    @SerializedName("bc-url") var bcUrl: String? = null,
    @SerializedName("logkey") var logkey: String? = null,
    @SerializedName("ph-height") var phHeight: Int? = null,
    @SerializedName("ph-url") var phUrl: String? = null,
    @SerializedName("ph-width") var phWidth: Int? = null,
    @SerializedName("result") var result: Int? = null,
    @SerializedName("ssyskey_lng") var ssyskeyLng: String? = null
)
