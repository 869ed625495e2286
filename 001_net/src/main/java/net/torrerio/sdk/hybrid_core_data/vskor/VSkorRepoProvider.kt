package net.torrerio.sdk.hybrid_core_data.vskor

/**
 * Reads the options' context each time it is invoked, not when the provider is built, so the
 * context used is the one current at call time.
 */
class VSkorRepoProvider (val scoreImp:VScoreImp):() -> VSkorRepo {
    override fun invoke(): VSkorRepo {
        return VSkorRepoImp.getInstance(scoreImp.options.context)
    }
}
