package net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels

/**
 * The calculation types of confidence_level_method_config; each fence matches its type's name
 * without case.
 */
enum class ConfidenceLevelType {
    DEFAULT,
    LOW
}
