/*
 * Holds one user's four text fields, each defaulting to an empty string.
 */
package com.taltavex.app.models

data class User(
    var uid: String = "",
    var name: String = "",
    var email: String = "",
    var phone: String = ""
)
