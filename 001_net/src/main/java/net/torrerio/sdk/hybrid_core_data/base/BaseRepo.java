/*
 * Declares a repository whose readAll returns a Kotlin Flow emitting lists of T.
 */
package net.torrerio.sdk.hybrid_core_data.base;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface BaseRepo<T> {
    Flow<List<T>> readAll();
}
