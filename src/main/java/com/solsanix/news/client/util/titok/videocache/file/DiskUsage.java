/*
 * Contract for a cache policy told each time a file is used.
 */
package com.solsanix.news.client.util.titok.videocache.file;

import java.io.File;
import java.io.IOException;

public interface DiskUsage {
    void touch(File file) throws IOException;
}
