/*
 * Suspends for the first list emitted by readAll and returns it.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory.SecureRiskCategoryDao

internal suspend fun RiskCategoryFirstLoader(dao: SecureRiskCategoryDao) =
    dao.readAll().first()
