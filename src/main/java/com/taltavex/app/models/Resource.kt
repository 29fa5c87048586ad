/*
 * Callers tell outcomes apart by subtype. data and message stay null unless the subtype's
 * constructor sets them, and an Error may also carry data.
 */
package com.taltavex.app.models

/**
 * Outcome of a request: Success carries the data, Error a user-facing message, Loading the
 * state before either arrives.
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T) : Resource<T>(data)
    class Error<out T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<out T>(data: T? = null) : Resource<T>(data)
}
