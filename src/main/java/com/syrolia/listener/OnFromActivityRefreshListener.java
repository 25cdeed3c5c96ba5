/*
 * Single-method callback that hands a map of string parameters to its implementer.
 */
package com.syrolia.listener;

import java.util.Map;

public interface OnFromActivityRefreshListener {

    void onFromActivityRefresh(Map<String, String> params);
}
