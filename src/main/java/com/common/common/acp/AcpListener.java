/*
 * Callbacks for granted permissions, or for the list of permissions denied.
 */
package com.common.common.acp;

import java.util.List;

public interface AcpListener {
    public void onGranted();

    public void onDenied(List<String> permissions);
}
