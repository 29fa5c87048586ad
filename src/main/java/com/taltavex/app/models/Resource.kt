package com.taltavex.app.models

/**
 * Outcome of a request: Success carries the data, Error a user-facing message, Loading the
 * state before either arrives.
 */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
    class Loading<T>(data: T? = null) : Resource<T>(data)
}
