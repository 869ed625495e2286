package net.torrerio.utils;

/**
 * Enum for SDK start status
 */

public enum ServiceStatus {
    RUNNING, DISABLED
}
