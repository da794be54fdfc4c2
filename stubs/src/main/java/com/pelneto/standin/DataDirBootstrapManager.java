// Part of the stand-in Confluence host (not the real Confluence): the bootstrap manager.
package com.pelneto.standin;

import com.atlassian.confluence.setup.BootstrapManager;

import java.io.File;
import java.nio.file.Path;

/** The host's {@link BootstrapManager}: the shared home is the stand-in's data directory. */
public final class DataDirBootstrapManager implements BootstrapManager {

    private final File sharedHome;

    public DataDirBootstrapManager(Path dataDir) {
        this.sharedHome = dataDir.toAbsolutePath().toFile();
    }

    @Override
    public File getSharedHome() {
        return sharedHome;
    }
}
