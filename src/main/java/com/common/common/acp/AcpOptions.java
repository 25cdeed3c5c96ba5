package com.common.common.acp;

/**
 * The permissions of one request, built with {@link Builder}.
 */
public class AcpOptions {

    private String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {
        /**
         * With no permissions set, nothing is missing, so request calls onGranted at once.
         */
        private String[] mPermissions = new String[0];

        /**
         * Manifest.permission names to ask for together.
         */
        public Builder setPermissions(String... permissions) {
            // The array is kept as passed, so later changes to it by the caller show in the
            // options.
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
