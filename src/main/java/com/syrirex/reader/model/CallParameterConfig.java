package com.syrirex.reader.model;

import java.io.Serializable;

/**
 * Options a caller may pass to the recognition screen (extra "CallParameterConfig"), carried back
 * with the result: where to store the recognised text, whether to write that file, the upload
 * switch, and the recognised names/values or the error message.
 */
public class CallParameterConfig implements Serializable {
    /**
     * Keep fixed: the object is serialised as an extra and read back, so both sides need matching
     * class versions.
     */
    private static final long serialVersionUID = 1L;

    public String[] GetFieldName;
    public String[] fieldvalue;
    public String StoreRecogResultPath;
    public boolean isCreateRegFile;
    public String exception;
    public String uploadFuction;
}
