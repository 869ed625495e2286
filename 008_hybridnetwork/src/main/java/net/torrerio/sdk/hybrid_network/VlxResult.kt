/*
 * Wraps the outcome of a request: Success holds data with a null message, and Error holds a
 * message with null data.
 */
package net.torrerio.sdk.hybrid_network

sealed class VlxResult<out T> (val status : ResultState,
                                                  private val data: Any?, val message: String?) {

     class Success<out T>(data: Any?) : VlxResult<T>(ResultState.SUCCESS,
                                                                  data, null)

     class Error<out T>(message: String) : VlxResult<T>(ResultState.ERROR,
                                                                    null, message)

    @Suppress("UNCHECKED_CAST")
    fun  getData() : T? {
        return data as T?
    }
}
