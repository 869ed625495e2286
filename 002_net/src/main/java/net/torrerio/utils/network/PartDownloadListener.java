/*
 * Callback receiving the size of one downloaded part as an int.
 */
package net.torrerio.utils.network;

public interface PartDownloadListener {

    void onPartDownloaded(int sizeDownloaded);

}
