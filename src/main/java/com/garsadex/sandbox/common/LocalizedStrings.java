/*
 * Holds the user-facing texts as public static fields inside a nested holder class. Neither class
 * can be instantiated, and nothing here assigns a value, so every field keeps Java's default of
 * null until other code sets it. Callers read the fields directly rather than through getters. A
 * reassignment is therefore seen by every later read anywhere in the process, and a read before
 * assignment yields null, which string concatenation renders as the text "null".
 */
package com.garsadex.sandbox.common;

import java.util.Map;

/**
 * 本地化短语表
 */
public final class LocalizedStrings {

    /**
     * Private so the outer class serves only as a namespace for ToastMessages; no instance can be
     * created from outside.
     */
    private LocalizedStrings() {
    }

    /**
     * 提示语; the texts are assigned by LocalizedStringsInitializer.initStrings() and are null
     * before that.
     */
    public static final class ToastMessages {

        /**
         * Every field is a plain mutable static, not a constant. Any code can overwrite it, and
         * the last assignment wins for all readers. Code that shows one of these texts must
         * tolerate null if it can run before the texts are filled in.
         */
        public static String account;
        public static String certificate;
        public static String username;
        public static String password;
        public static String verification;
        /**
         * logIn and logInRecordingMode are separate slots; filling one leaves the other untouched.
         */
        public static String logIn;
        public static String logInRecordingMode;
        public static String rememberMe;
        public static String autoLogin;
        public static String pleaseWait;
        public static String connecting;
        public static String creatingVpnTunnel;
        public static String disconnecting;
        public static String failure;
        public static String unableToConnectCheckVpn;
        public static String loginFailure;
        public static String errorUnknown;
        public static String checkNetworkConnection;
        public static String notSupported;
        public static String tryAgain;
        /**
         * back, backTitle, backCommand, backButton, backLabel and backText are all independent
         * fields. Each must be assigned on its own, and a call site shows only the one it reads.
         */
        public static String back;
        public static String exit;
        /**
         * ok, okCommand, okButton, okLabel, okText, okCaption and okConfirm are likewise
         * independent. Setting ok does not fill the others, so a screen reading okButton still
         * sees null unless okButton itself was assigned.
         */
        public static String ok;
        public static String cancel;
        public static String finish;
        public static String passwordMustBeChanged;
        public static String loginSuccessful;
        public static String logoutSuccessful;
        public static String usernameOrPasswordRequired;
        public static String importCertificateNoSdCard;
        public static String certificateRequired;
        public static String certificateAlreadyExists;
        public static String certificatePasswordInvalid;
        public static String certificatePasswordRequired;
        public static String selectCertificate;
        public static String importAction;
        public static String finishCommand;
        public static String backTitle;
        public static String passwordTitle;
        public static String backCommand;
        public static String okCommand;
        public static String cancelCommand;
        /**
         * passwordPrompt and selectPasswordPrompt are distinct fields; neither falls back to the
         * other when null.
         */
        public static String passwordPrompt;
        public static String selectPasswordPrompt;
        public static String certificateTitle;
        public static String passwordColon;
        public static String verificationTitle;
        public static String okButton;
        public static String backButton;
        public static String typeImageText;
        public static String change;
        public static String wordRequired;
        public static String usernameOrPasswordInvalid;
        public static String trialExpired;
        public static String sms;
        public static String otpSentType;
        public static String sendAgain;
        public static String backLabel;
        public static String okLabel;
        public static String error;
        public static String otpRequired;
        public static String sendingRequest;
        public static String otpSent;
        public static String primaryAuthNotPerformed;
        public static String errorSendingOtpAgain;
        public static String bruteForceAccountLocked;
        public static String bruteForceIpLocked;
        public static String networkConnectionError;
        public static String previousOtpValid;
        public static String notSuitablePublicAccount;
        public static String token;
        public static String backText;
        public static String okText;
        public static String passcodePrefix;
        public static String chap;
        public static String tips;
        public static String credential;
        public static String passwordCredential;
        public static String patternPassword;
        public static String drawPattern;
        public static String leaveScreenAfterDrawing;
        public static String atLeastFourDots;
        public static String patternSaved;
        public static String reset;
        public static String mustMatchPattern;
        public static String drawPatternAgain;
        public static String passwordIncorrectAttempts;
        /**
         * forgetPassword and forgetPasswordLabel are two slots, as are sessionTimesOut and
         * sessionTimesOutMessage below; each pair is assigned and read separately.
         */
        public static String forgetPassword;
        public static String logoutChangeUser;
        public static String patternPasswordSaved;
        public static String forgetPasswordLabel;
        public static String patternForgottenRelogin;
        public static String patternPasswordCleared;
        public static String loginToSetPattern;
        public static String reLogin;
        public static String sessionTimesOut;
        public static String sessionTimesOutMessage;
        public static String sessionExpiredReconnecting;
        public static String checkingNetwork;
        public static String ssoRecording;
        public static String startSsoRecordingNow;
        public static String yes;
        public static String no;
        public static String ssoConfigInitFailed;
        public static String verificationCodeRequired;
        public static String okCaption;
        public static String exitCaption;
        public static String sso;
        public static String submittingVerificationCode;
        public static String verificationCodeDigits;
        /**
         * unableToConnectServer, unableToConnectServer2 and unableToConnectServer3 are three
         * unrelated slots despite the shared stem. Changing one leaves the other two as they were.
         */
        public static String unableToConnectServer;
        public static String verificationFailure;
        public static String ssoTitle;
        public static String unableToConnectRetry;
        /**
         * tryAgain and tryAgainCaption, like exit and exitCaption, are separate fields with no
         * link between them.
         */
        public static String tryAgainCaption;
        public static String ssoLabel;
        public static String retrying;
        public static String unableToConnectServer2;
        public static String verificationSuccess;
        public static String verificationCodeError;
        public static String unableToConnectStartRecording;
        public static String recordingTimedOut;
        public static String unknownError;
        public static String unableToConnectServer3;
        public static String submit;
        public static String randcode;
        public static String requirePermission;
        public static String permissionsNeeded;
        public static String request;
        public static String requestPermissionsFailed;
        public static String launch;
        public static String hardwareIdPermissionsNeeded;
        /**
         * The only map-valued entry. While it is null, calling get on it throws a
         * NullPointerException, so a reader needs a null check on the map itself as well as on the
         * looked-up value. Once assigned, the map object is shared by every reader.
         */
        public static Map<String, String> permissionDescriptions;
        public static String authCheckFailed;
        public static String authFrozen;
        public static String authCheckUnknown;
        public static String authCheckParamError;
        public static String authHigherRankNeeded;
        public static String authCheckResultIllegal;
        public static String deviceNotAuthorized;
        public static String authCheckRandomError;
        public static String authCheckNetError;
        public static String contactAdminError;
        public static String completeActionUsing;
        public static String completeActionUsingApp;
        public static String openWith;
        public static String openWithApp;
        public static String editWith;
        public static String editWithApp;
        public static String shareWith;
        public static String shareWithApp;
        public static String noAppsForAction;
        public static String chooseAction;
        public static String justOnce;
        public static String always;
        public static String useDifferentApp;
        public static String disallowShare;
        public static String chooseApplication;
        public static String aworkLoggedOut;
        public static String aworkLoggedOutMessage;
        public static String launchAwork;
        public static String cannotLaunchAwork;
        public static String tooManyAttempts;
        public static String accountLockedTooManyAttempts;
        public static String errorTitle;
        public static String notAllowPersonalArea;
        public static String enterWorkArea;
        public static String pleaseEnterPattern;
        public static String changePassword;
        public static String newPassword;
        public static String confirmNewPassword;
        public static String okConfirm;
        public static String modifyingPassword;
        public static String modifyPasswordError;
        public static String passwordNotComply;
        public static String newPasswordsMismatch;
        public static String passwordLengthMin;
        public static String passwordSecurityOptions;
        /**
         * Array-valued texts. While null they cannot be indexed. Once assigned, the same array
         * object is seen by every reader, so writing an element changes it everywhere. An index
         * outside the assigned length throws ArrayIndexOutOfBoundsException, so readers must check
         * the length first.
         */
        public static String[] serverErrorMessages;
        public static String[] serverPasswordErrors;
        public static String safeComponentNotInstalled;
        public static String safeMediaNotInstalled;
        public static String safeDownloadNotInstalled;
        public static String loadingConfiguration;
        public static String initializationFailed;
        public static String confirmExternalStorage;
        public static String confirmPermissions;
        public static String cannotLaunchRecordingMode;
        public static String notice;
        public static String pleaseInstallFirst;
        public static String possibleCauses;
        public static String pasteBlocked;
        public static String html5Unavailable;
        public static String fileCopiedToContainer;

        /**
         * Private so the holder is never instantiated; its fields are reached only statically, as
         * ToastMessages.name.
         */
        private ToastMessages() {
        }
    }
}
