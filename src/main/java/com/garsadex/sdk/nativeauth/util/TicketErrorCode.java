/*
 * Ticket error codes 0 to 4, each with a user-facing message in Chinese or English. ValueOf turns
 * a raw integer into a constant, and codeToMessage looks up that constant's text in ErrorDesc.
 * ErrorDesc's strings are filled on first use from the device's default locale.
 */
package com.garsadex.sdk.nativeauth.util;

import java.util.Locale;

public enum TicketErrorCode {
    TICKET_ERR_CODE_OK(0x00),
    TICKET_ERR_MOBID_INVALID(0x01),
    TICKET_ERR_CODEID_INVALID(0x02),
    TICKET_ERR_PASS_CLOSE(0x03),
    TICKET_ERR_UNKOWN(0x04);

    private int m_value;

    TicketErrorCode(int value) {
        m_value = value;
    }

    public int intValue() {
        return m_value;
    }

    /**
     * Only 0 to 4 map to a constant; any other value, such as 5 or -1, throws
     * IllegalArgumentException.
     */
    public static TicketErrorCode ValueOf(int value) {
        switch (value) {
            case 0:
                return TICKET_ERR_CODE_OK;
            case 1:
                return TICKET_ERR_MOBID_INVALID;
            case 2:
                return TICKET_ERR_CODEID_INVALID;
            case 3:
                return TICKET_ERR_PASS_CLOSE;
            case 4:
                return TICKET_ERR_UNKOWN;
        }
        throw new IllegalArgumentException("Ticket Error Code:%d invalid" + value);
    }

    public static String codeToMessage(int value) {

        // An unknown code throws from ValueOf before any message lookup. The switch covers all
        // five constants, so the empty-string return below is not reached for any value ValueOf
        // returns.
        TicketErrorCode errorCode = ValueOf(value);
        switch (errorCode) {
            case TICKET_ERR_CODE_OK:
                return ErrorDesc.TICKET_ERR_CODE_OK;
            case TICKET_ERR_MOBID_INVALID:
                return ErrorDesc.TICKET_ERR_MOBID_INVALID;
            case TICKET_ERR_CODEID_INVALID:
                return ErrorDesc.TICKET_ERR_CODEID_INVALID;
            case TICKET_ERR_PASS_CLOSE:
                return ErrorDesc.TICKET_ERR_PASS_CLOSE;
            case TICKET_ERR_UNKOWN:
                return ErrorDesc.TICKET_ERR_UNKOWN;
        }

        return "";
    }

    /**
     * These fields are set once, when ErrorDesc is first initialized, by codeToMessage reading one
     * of them. The language is fixed by the default locale at that moment; later locale changes
     * are not reflected.
     */
    private static class ErrorDesc {

        private static String TICKET_ERR_CODE_OK;
        private static String TICKET_ERR_MOBID_INVALID;
        private static String TICKET_ERR_CODEID_INVALID;
        private static String TICKET_ERR_PASS_CLOSE;
        private static String TICKET_ERR_UNKOWN;

        static {
            Locale local = Locale.getDefault();

            // Any one test selects Chinese; for example zh_TW matches through its language "zh"
            // even though its country is not CN.
            if ((local.equals(Locale.CHINA)) || (local.equals(Locale.CHINESE))
                    || (local.getCountry().equals("CN"))
                    || (local.getLanguage().equals("zh"))
                    || (local.getISO3Country().equals("CHN"))) {
                CnValues.init();
            } else {
                EnValues.init();
            }
        }
    }

    /**
     * Fallback used for every locale that fails the Chinese checks.
     */
    private static class EnValues {
        public static void init() {
            ErrorDesc.TICKET_ERR_CODE_OK = "Success";
            ErrorDesc.TICKET_ERR_MOBID_INVALID = "Invalid Mobile ID";
            ErrorDesc.TICKET_ERR_CODEID_INVALID = "Invalid Auth Code";
            ErrorDesc.TICKET_ERR_PASS_CLOSE = "Function is disable";
            ErrorDesc.TICKET_ERR_UNKOWN = "Unknown Error";
        }
    }

    private static class CnValues {
        public static void init() {
            ErrorDesc.TICKET_ERR_CODE_OK = "成功";
            ErrorDesc.TICKET_ERR_MOBID_INVALID = "无效的手机id";
            ErrorDesc.TICKET_ERR_CODEID_INVALID = "无效的code码";
            ErrorDesc.TICKET_ERR_PASS_CLOSE = "功能未开启";
            ErrorDesc.TICKET_ERR_UNKOWN = "未知错误";
        }
    }
}
