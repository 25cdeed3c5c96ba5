/*
 * Callbacks for replies parsed whole as a ResultCustom subtype.
 */
package com.common.common.http.net;

import com.common.common.domain.ResultCustom;

public interface OnBaseHttpFinishListener<T extends ResultCustom> {
	void onFinishSuccess(T result);

	void onFinishFailure(ResultCustom result);
}
