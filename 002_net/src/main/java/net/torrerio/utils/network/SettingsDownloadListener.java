/*
 * Callback with no arguments, signalled once settings are downloaded.
 */
package net.torrerio.utils.network;

public interface SettingsDownloadListener {

    void onSettingsDownloaded();

}
