package net.torrerio.sdk.hybrid_network

/**
 * The status a [VlxResult] carries.
 */
enum class ResultState {
    SUCCESS,
    ERROR
}
