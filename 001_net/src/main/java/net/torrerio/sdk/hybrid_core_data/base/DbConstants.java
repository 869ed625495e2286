/*
 * Declares read-only accessors for a database name and an asset path.
 */
package net.torrerio.sdk.hybrid_core_data.base;

public interface DbConstants {

    public String getDATABASE_NAME();

    public String getASSET_PATH();
}
