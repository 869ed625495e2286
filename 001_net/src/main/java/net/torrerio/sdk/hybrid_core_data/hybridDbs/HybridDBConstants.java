/*
 * Singleton holding the database settings: the file name hybrid.db through the DbConstants getter,
 * schema version 1 as a static constant, and an asset path taken from the shared Constants
 * singleton. The private constructor keeps INSTANCE as the only object.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs;

import net.torrerio.sdk.hybrid_common.Constants;
import net.torrerio.sdk.hybrid_core_data.base.DbConstants;

final public class HybridDBConstants implements DbConstants {

    public static final HybridDBConstants INSTANCE = new HybridDBConstants();

    @Override public String getDATABASE_NAME() {
        return "hybrid.db";
    }

    public static final int DATABASE_VERSION = 1;

    public String getASSET_PATH() {
        return Constants.INSTANCE.getEMPTY();
    }
    private HybridDBConstants() {
    }
}
