package net.torrerio.sdk.hybrid_core_data.vskor

import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions

/**
 * Gives the repository of the options' context; VSkorRepoImp keeps the one built first.
 */
object VSkorRepoProvider {
    fun provide(options: VSkorOptions): VSkorRepo {
        return VSkorRepoImp.getInstance(options.context)
    }
}
