/*
 * Policy whose touch does nothing, so no file is ever trimmed.
 */
package com.solsanix.news.client.util.titok.videocache.file;

import java.io.File;
import java.io.IOException;

public class UnlimitedDiskUsage implements DiskUsage {

    @Override
    public void touch(File file) throws IOException {
    }
}
