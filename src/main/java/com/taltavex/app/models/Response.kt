/*
 * Carries a call result: error flag, error message and response text.
 */
package com.taltavex.app.models

data class Response(
    var error: Boolean = false,
    var errorMessage: String = "",
    var response: String =""
)
