package net.torrerio.sdk.hybrid_core_data.vskor.api

/**
 * Which kind of VSkorResponse a caller holds.
 */
enum class State {
    SUCCESS,
    ERROR
}
