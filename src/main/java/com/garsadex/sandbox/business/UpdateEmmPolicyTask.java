package com.garsadex.sandbox.business;

/**
 * Calls execute on each registered business in list order, on the main handler's thread.
 */
final class UpdateEmmPolicyTask implements Runnable {
    @Override
    public void run() {
        for (int i = 0; i < BusinessManager.sBusinesses.size(); i++) {
            BusinessManager.sBusinesses.get(i).execute();
        }
    }
}
