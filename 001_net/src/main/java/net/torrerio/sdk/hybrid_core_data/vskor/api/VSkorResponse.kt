/*
 * Wraps a result as either SUCCESS with data or ERROR with a message, and state tells which one it
 * is.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.api

sealed class VSkorResponse<T>(
    val state: State,
    private val responseData: Any?,
    val errorMessage: String?
) {

    class SUCCESS<T>(data: T) : VSkorResponse<T>(State.SUCCESS, data, null)

    class ERROR<T>(message: String) : VSkorResponse<T>(State.ERROR, null, message)

    /**
     * On ERROR this returns null, so check state first.
     */
    fun getData(): T = responseData as T
}
