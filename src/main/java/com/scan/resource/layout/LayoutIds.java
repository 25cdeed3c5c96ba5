package com.scan.resource.layout;

import com.reader.res.R;

/**
 * Layout ids of the scan screens; idcard_carmera is the camera preview layout
 * (R.layout.idcard_carmera).
 */
public class LayoutIds {
    /**
     * Same value as R.layout.idcard_carmera, under this package's class name.
     */
    public static final int idcard_carmera = R.layout.idcard_carmera;
}
