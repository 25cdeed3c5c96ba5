/*
 * Runs config loading and then business-module setup, the two steps SandboxManager runs inline
 * when it is already on the main thread.
 */
package com.garsadex.sandbox;

import com.garsadex.sandbox.business.BusinessManager;
import com.garsadex.sandbox.business.ConfigManager;

class InitTask implements Runnable {
    final SandboxManager sandboxManager;

    InitTask(SandboxManager sandboxManager) {
        this.sandboxManager = sandboxManager;
    }

    @Override
    public void run() {
        ConfigManager.initConfig();
        BusinessManager.init();
    }
}
