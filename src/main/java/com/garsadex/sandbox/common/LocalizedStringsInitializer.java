/*
 * Fills the static text fields of LocalizedStrings.ToastMessages with English wording for login,
 * certificates, OTP, pattern passwords, SSO recording, permissions, app choosers, password changes
 * and secure-container notices, plus one permission-label map and two position-indexed message
 * arrays. All of it happens in the single no-argument method initStrings, which only assigns
 * fields and returns nothing, so the fields carry these texts only once it has run. Some fields
 * copy another field instead of a literal, which makes their statement order matter. Texts holding
 * %s or %d are String.format patterns whose placeholders need matching arguments.
 */
package com.garsadex.sandbox.common;

import android.Manifest;

import com.garsadex.sandbox.common.LocalizedStrings.ToastMessages;

import java.util.HashMap;

/**
 * 用于初始化短语
 */
public class LocalizedStringsInitializer {
    /**
     * 初始化短语
     */

    static public void initStrings() {
        // Each statement overwrites one static field, so calling initStrings again reassigns
        // identical texts; the only object that changes identity on a repeat call is
        // permissionDescriptions, which receives a new HashMap each time.
        ToastMessages.account = "Account"; // 账号标题，
        ToastMessages.certificate = "Certificate"; // 证书标题，
        ToastMessages.username = "Username"; // 用户名
        ToastMessages.password = "Password"; // 密码
        ToastMessages.verification = "Verification"; // 验证标题
        ToastMessages.logIn = "Log In"; // 登录（标题，按钮，菜单，标签）
        ToastMessages.logInRecordingMode = "Log in in recording mode"; // 登录通用模式
        ToastMessages.rememberMe = "Remember me"; // 记住我
        ToastMessages.autoLogin = "Auto login"; // 自动登录
        ToastMessages.pleaseWait = "Please Wait"; // 请等待
        ToastMessages.connecting = "Connecting..."; // 连接中
        ToastMessages.creatingVpnTunnel = "Creating VPN tunnel..."; // 正在创建vpn通道
        ToastMessages.disconnecting = "Disconnecting..."; // 断开连接中
        ToastMessages.failure = "Failure"; // 失败
        // The space after the final period is part of the stored value, as in many other messages
        // in this method, so code that joins or compares these texts sees it.
        ToastMessages.unableToConnectCheckVpn = "Unable to connect to server. Please check network connect or the VPN address. "; // 无法连接到服务器，请检查网络是否正常
        ToastMessages.loginFailure = "Login Failure"; // 登录失败
        ToastMessages.errorUnknown = "Error is unknown. "; // 错误未知
        ToastMessages.checkNetworkConnection = "Please check network connection. "; // 请检查网络连接
        ToastMessages.notSupported = "This is not supported. "; // 不支持此项功能
        ToastMessages.tryAgain = "Try Again"; // 再次尝试（Alert）
        ToastMessages.back = "Back"; // 返回
        ToastMessages.exit = "Exit"; // 退出，（Alert）
        ToastMessages.ok = "OK"; // 确定
        ToastMessages.cancel = "Cancel"; // 取消
        ToastMessages.finish = "Finish"; // 完成
        ToastMessages.passwordMustBeChanged = "Password must be changed now!"; // 需要立即修改密码
        ToastMessages.loginSuccessful = "Login successful! "; // 登录成功
        ToastMessages.logoutSuccessful = "Logout successful! "; // 注销成功
        ToastMessages.usernameOrPasswordRequired = "Username or password is required.";// 请输入用户名和密码
        ToastMessages.importCertificateNoSdCard = "Failed to import certificate, for SD card is not found. ";
        ToastMessages.certificateRequired = "Certificate is required. ";// 证书必输
        ToastMessages.certificateAlreadyExists = "It already exists. Do you want to replace the existing one? ";// 证书已存在。是否要跟换已存在的证书？
        ToastMessages.certificatePasswordInvalid = "Certificate password is invalid. ";// 证书密码错误
        ToastMessages.certificatePasswordRequired = "Certificate password is required. ";// 证书密码必输。
        ToastMessages.selectCertificate = "Select Certificate";
        ToastMessages.importAction = "Import";// 导入
        // finishCommand, backTitle, backCommand, okCommand and cancelCommand copy whatever finish,
        // back, ok and cancel reference at this moment; they must stay below those assignments,
        // since above them they would copy the earlier values, and a later reassignment of finish
        // or back does not carry over into these copies.
        ToastMessages.finishCommand = ToastMessages.finish;// 完成
        ToastMessages.backTitle = ToastMessages.back;// 后退
        ToastMessages.passwordTitle = "Password";// 密码
        ToastMessages.backCommand = ToastMessages.back;// 后退
        ToastMessages.okCommand = ToastMessages.ok;// 确定
        ToastMessages.cancelCommand = ToastMessages.cancel;// 取消
        ToastMessages.passwordPrompt = "Password";// 与上同
        ToastMessages.selectPasswordPrompt = "Please select a password.";
        ToastMessages.certificateTitle = "Certificate";
        ToastMessages.passwordColon = "Password: ";// 密码：
        ToastMessages.verificationTitle = "Verification";// 验证标题
        // okButton, okCaption and okConfirm repeat the literal "OK" instead of copying ok, so they
        // stay "OK" even if the ok assignment above changes, whereas okCommand, okLabel and okText
        // follow it.
        ToastMessages.okButton = "OK";// ok按钮
        ToastMessages.backButton = "Back";// 回退按钮
        ToastMessages.typeImageText = "Type the text you see in picture";// 输入图片所示文本。
        ToastMessages.change = "Change";// 改变
        ToastMessages.wordRequired = "Word is required."; // 请输入验证码
        ToastMessages.usernameOrPasswordInvalid = "Username or password is invalid. ";// 用户名或密码错误
        ToastMessages.trialExpired = "Trial period for the application has expired!";// 应用程序的试用期已到期
        ToastMessages.sms = "SMS"; // 短信
        // One %s placeholder; String.format with no argument throws MissingFormatArgumentException
        // while surplus arguments are ignored, and the same holds for otpSent below.
        ToastMessages.otpSentType = "OTP was sent to %s. Type: "; // OTP已发送至 %s，类型：
        ToastMessages.sendAgain = "Send Again"; // 重新发送
        // Like the copies further up, backLabel and okLabel take whatever back and ok hold at this
        // point, so these lines must stay below their assignments.
        ToastMessages.backLabel = ToastMessages.back;// 返回
        ToastMessages.okLabel = ToastMessages.ok;// 确定
        ToastMessages.error = "Error";// 错误
        ToastMessages.otpRequired = "OTP is required. ";// 请输入OTP
        ToastMessages.sendingRequest = "Sending request...";// 正在发送请求
        ToastMessages.otpSent = "OTP was sent to %s";// 已发送 OTP 到
        ToastMessages.primaryAuthNotPerformed = "Primary authentication is not performed yet. Please log in again. ";// 未进行初级身份验证。请重新输入登录。
        ToastMessages.errorSendingOtpAgain = "Error sending OTP again";// 重新发送OTP出错
        ToastMessages.bruteForceAccountLocked = "You are trying brute-force login. Account is locked. ";// 正在尝试暴力登录，帐号已经被锁定
        ToastMessages.bruteForceIpLocked = "You are trying brute-force login. IP address is locked. ";// 正在尝试暴力登录，IP 地址已经被锁定
        ToastMessages.networkConnectionError = "Network connection error"; // 网络连接错误
        ToastMessages.previousOtpValid = "The previous OTP is still valid. ";// 上一次的OTP仍然有效。
        ToastMessages.notSuitablePublicAccount = "This is not suitable for public account. ";// 此功能不适用于公共账号
        ToastMessages.token = "Token";// 令牌
        ToastMessages.backText = ToastMessages.back;// 返回
        ToastMessages.okText = ToastMessages.ok;// 确定
        ToastMessages.passcodePrefix = "Passcode: ";// 密钥：
        ToastMessages.chap = "CHAP";// 不翻译用
        ToastMessages.tips = "Tips: ";// 提示
        ToastMessages.credential = "Credential"; // 认证
        ToastMessages.passwordCredential = "Password"; // 密码
        ToastMessages.patternPassword = "Pattern Password"; // 手势密码
        ToastMessages.drawPattern = "Draw Pattern"; // 绘制手势
        ToastMessages.leaveScreenAfterDrawing = "Leave the screen when you finish drawing"; // 完成绘制时离开屏幕
        ToastMessages.atLeastFourDots = "At least 4 dots must be connected."; // 至少要连接4个点
        ToastMessages.patternSaved = "The pattern is saved. "; // 手势已保存
        ToastMessages.reset = "Reset"; // 重置
        ToastMessages.mustMatchPattern = "It must be the same with the pattern you drawn just now."; // 必须和刚才绘制的解锁手势一致
        ToastMessages.drawPatternAgain = "Draw pattern again"; // 重新绘制解锁手势
        // Uses %s rather than %d, so either a number or a string fills it:
        // String.format(passwordIncorrectAttempts, 3) gives "Password is incorrect. 3 attempts
        // remaining".
        ToastMessages.passwordIncorrectAttempts = "Password is incorrect. %s attempts remaining"; // 密码错误，还可尝试%s次
        ToastMessages.forgetPassword = "Forget password"; // 忘记密码
        ToastMessages.logoutChangeUser = "Logout/Change user"; // 注销/改换用户
        ToastMessages.patternPasswordSaved = "The pattern password is saved. "; // 手势密码已保存
        // Copies forgetPassword from the line above; the two hold the same text only because this
        // copy runs after it.
        ToastMessages.forgetPasswordLabel = ToastMessages.forgetPassword; // 忘记密码
        ToastMessages.patternForgottenRelogin = "If pattern password is forgotten, re-login is required."; // 如果手势密码忘记，则需要重新登录
        ToastMessages.patternPasswordCleared = "Pattern Password Cleared"; // 手势密码已清空
        ToastMessages.loginToSetPattern = "Log in again to set pattern password. "; // 重新登录以设置手势密码
        ToastMessages.reLogin = "Re-Login"; // 重新登录
        ToastMessages.sessionTimesOut = "Session Times Out"; // 会话已超时
        ToastMessages.sessionTimesOutMessage = "Session times out. Please log in again. ";// 会话已超时。请重新登录。
        ToastMessages.sessionExpiredReconnecting = "Session has expired. Reconnecting, please wait..."; // 会话已过期，正在重新连接，请稍等...
        ToastMessages.checkingNetwork = "Checking network environment..."; // 正在检查网络信息，请稍后
        ToastMessages.ssoRecording = "SSO Recording"; // 单点登录的设置模式
        ToastMessages.startSsoRecordingNow = "Start sso recording now?"; // 是否现在开始单点登录的设置？
        ToastMessages.yes = "Yes"; // 是
        ToastMessages.no = "No"; // 否
        ToastMessages.ssoConfigInitFailed = "Fail to initialize SSO config, unable to start recording mode"; // 初始化SSO配置失败，无法进行采集模式
        ToastMessages.verificationCodeRequired = "Verification code is required"; // 需要输入验证码
        ToastMessages.okCaption = "OK"; // 确定
        ToastMessages.exitCaption = "Exit"; // 退出
        ToastMessages.sso = "SSO";
        ToastMessages.submittingVerificationCode = "Submiting verification code..."; // 正在提交验证码
        // Formatted right away, unlike the other patterns: %d is filled with the fixed 4, so the
        // stored value already reads "Verification code should contain 4 digits, please enter a
        // valid one!" and holds no placeholder; changing the count means changing this argument.
        ToastMessages.verificationCodeDigits = String.format(
                "Verification code should contain %d digits, please enter a valid one!", 4); // 验证码应包含4位字符
        ToastMessages.unableToConnectServer = "Unable to connect to server!"; // 无法连接到服务器
        ToastMessages.verificationFailure = "Verification Failure"; // 验证失败
        ToastMessages.ssoTitle = "SSO";// 单点登录
        ToastMessages.unableToConnectRetry = "Unable to connect to server, do you want to try again?"; // 无法连接到服务器，是否重试
        ToastMessages.tryAgainCaption = "Try Again";
        ToastMessages.ssoLabel = "SSO";
        ToastMessages.retrying = "Retrying..."; // 重试
        // Same literal as unableToConnectServer, yet a separate field, as is
        // unableToConnectServer3; editing one of the three texts leaves the other two unchanged.
        ToastMessages.unableToConnectServer2 = "Unable to connect to server!";
        ToastMessages.verificationSuccess = "Verification Success."; // 验证成功
        ToastMessages.verificationCodeError = "Verification Code Error."; // 验证码错误
        ToastMessages.unableToConnectStartRecording = "Unable to connect to server, please start recording.";
        ToastMessages.recordingTimedOut = "Recording timed out! Please restart recording!";
        ToastMessages.unknownError = "Unknown Error."; // 未知错误
        ToastMessages.unableToConnectServer3 = "Unable to connect to server!";
        ToastMessages.submit = "Submit"; // 提交
        ToastMessages.randcode = "Randcode"; // 验证码
        ToastMessages.requirePermission = "Require Permission"; // 需要权限
        // The %s stands before the rest of the sentence, e.g. String.format(permissionsNeeded,
        // "Notes") gives "Notes need following permissions:"; hardwareIdPermissionsNeeded below
        // has no placeholder.
        ToastMessages.permissionsNeeded = "%s need following permissions:"; // 应用程序所需权限
        ToastMessages.request = "Request"; // 赋权
        ToastMessages.requestPermissionsFailed = "Request permissions failed, can not start application，please launch permissions page to grant them"; // 请求权限失败，无法启动程序，请手动开启权限页面
        ToastMessages.launch = "Launch"; // 打开
        ToastMessages.hardwareIdPermissionsNeeded = "Hardware Id Authentication need following permissions:"; // 硬件信息认证需要以下权限:
        // A new HashMap keyed by the Manifest.permission constant strings, each mapped to a
        // display label; only WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE get entries, so
        // HashMap.get for any other permission returns null.
        ToastMessages.permissionDescriptions = new HashMap<>();
        ToastMessages.permissionDescriptions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Access External Storage"); // 访问外部存储
        ToastMessages.permissionDescriptions.put(Manifest.permission.READ_PHONE_STATE, "Read Device Identifier");
        // The authorization-result texts from here through authCheckNetError all end with the same
        // forced-logout clause, each as its own literal, so rewording that clause means editing
        // every one of them.
        ToastMessages.authCheckFailed = "you authorization check failed, you account will be force lagout"; // 注册资料错误，软件即将退出
        ToastMessages.authFrozen = "you authorization is freize, you account will be force lagout"; // 注册资料已冻结，软件即将退出
        ToastMessages.authCheckUnknown = "you authorization check result unkonw, you account will be force lagout"; // 注册资料异常，软件即将退出
        ToastMessages.authCheckParamError = "you authorization check para error, you account will be force lagout"; // 提交参数错误，软件即将退出
        ToastMessages.authHigherRankNeeded = "you connect device need more high authorization rank,  you account will be force lagout"; // 连接设备需要更高级别的授权，软件即将退出

        ToastMessages.authCheckResultIllegal = "you authorization check reslut is illegal, you account will be force lagout"; // 非法的认证结果，软件即将退出
        ToastMessages.deviceNotAuthorized = "you device is not authorizationed, you account will be force lagout"; // 不允许使用本产品，软件即将退出
        ToastMessages.authCheckRandomError = "you authorization check random error, you account will be force lagout";// 认证失败,软件即将退出
        ToastMessages.authCheckNetError = "author check net error，but server can connect, you account will be force lagout"; // 注册资料异常，软件即将退出
        ToastMessages.contactAdminError = "An error occurred, please contact administrator. Exiting..."; // 发生错误，请联系管理员
        ToastMessages.completeActionUsing = "Complete action using"; // 完成动作使用
        // Each ...With text has an ...WithApp twin that only adds a trailing %s for the app name,
        // e.g. String.format(openWithApp, "Gallery") gives "Open with Gallery".
        ToastMessages.completeActionUsingApp = "Complete action using %s"; // 完整的操作使用应用程序
        ToastMessages.openWith = "Open with"; // 使用
        ToastMessages.openWithApp = "Open with %s"; // 打开应用程序
        ToastMessages.editWith = "Edit with"; // 编辑使用
        ToastMessages.editWithApp = "Edit with %s"; // 编辑与应用
        ToastMessages.shareWith = "Share with"; // 共享与
        ToastMessages.shareWithApp = "Share with %s"; // 共享与应用
        ToastMessages.noAppsForAction = "No apps can perform this action."; // 没有应用程序可以执行此操作
        ToastMessages.chooseAction = "Choose an action"; // 选择操作
        ToastMessages.justOnce = "Just once"; // 只有一次
        ToastMessages.always = "Always";
        ToastMessages.useDifferentApp = "Use a different app"; // 使用不同的应用程序
        ToastMessages.disallowShare = "Disallow share to secure application "; // 不允许共享到安全应用
        ToastMessages.chooseApplication = "Choose an application"; // 选择应用程序
        ToastMessages.aworkLoggedOut = "aWork Loggedout"; // aWork Loggedout
        ToastMessages.aworkLoggedOutMessage = "aWork loggedout, please launch aWork and do authorization";
        ToastMessages.launchAwork = "Launch aWork"; // 启动aWork
        ToastMessages.cannotLaunchAwork = "Cannot launch aWork, please check whether aWork installed correcttly";
        // %d needs an integral argument such as an Integer or Long: String.format(tooManyAttempts,
        // 5) gives "Too many attempts. Try again after 5 minutes.", while passing a String throws
        // IllegalFormatConversionException.
        ToastMessages.tooManyAttempts = "Too many attempts. Try again after %d minutes.";
        // The escaped quotes put literal double quotes around the button name in the message, and
        // %d again needs an integral minute count.
        ToastMessages.accountLockedTooManyAttempts =
                "Account locked due to too many attempts. Click \"Forgot pattern password\" to set it again or try after %d minutes";
        ToastMessages.errorTitle = "Error"; // 错误
        // 不能以个人身份在通用模式下使用安全应用程序
        ToastMessages.notAllowPersonalArea = "NOT allow use secure application int personal area.";
        ToastMessages.enterWorkArea = "Enter work area"; // 进入工作区
        ToastMessages.pleaseEnterPattern = "Please enter pattern"; // 请输入模式
        ToastMessages.changePassword = "Change Password"; // 更改密码
        ToastMessages.newPassword = "New Password"; // 新密码
        ToastMessages.confirmNewPassword = "Confrim New Password";
        ToastMessages.okConfirm = "OK"; // 确定
        ToastMessages.modifyingPassword = "Modifying Password..."; // 正在更改密码
        ToastMessages.modifyPasswordError = "Modify password request error"; // 修改密码请求错误
        ToastMessages.passwordNotComply =
                "The password does not comply with the following password security options: "; // 密码不符合以下密码安全选项：
        ToastMessages.newPasswordsMismatch = "Two new passwords not match each other"; // 两个新密码相互之间不匹配
        ToastMessages.passwordLengthMin = "The length of password cannot be less than"; // 密码的长度不能小于
        ToastMessages.passwordSecurityOptions = "The password need comply with the following password security options:"; // 密码需要符合以下密码安全选项
        // Fifteen texts reached by position, from index 0 "Save changes successfully" to index 14
        // about modifying the user description; inserting, removing or reordering an entry changes
        // the text every later index yields.
        ToastMessages.serverErrorMessages = new String[] {"Save changes successfully", "Session timed out",
                "You have not passed SMS authentication and cannot modify mobile number", "Failed to obtain user information",
                "The current password is invalid. Please enter again",
                "Failed to modify user information, likely because server is busy",
                "You have not passed local password based authentication and cannot modify password",
                "Password is too short", "Password must not contain username", "Password must contain digit",
                "Password must contain letter", "Password must contain special character",
                "New password must be different from the current password",
                "You have no permission to modify password. Please contact the admin",
                "You have no permission to modify user description. Please contact the admin"};
        // Ten entries at indexes 0 to 9, where 2 and 5 hold empty strings so the entries after
        // them keep their positions; some texts also appear in serverErrorMessages at other
        // indexes, e.g. "Password must contain digit" is index 6 here but index 9 there.
        ToastMessages.serverPasswordErrors =
                new String[]
                        {"Password_length_illegal", "Password has expired", "", "Password must not contain username", "Initial password must be changed on first login", "", "Password must contain digit",
                                "Password must contain letter", "Password must contain special character",
                                "New password must be different from the current password"};

        // 提示消息

        ToastMessages.safeComponentNotInstalled = "Safe Component not installed yet, this feature is disabled";
        ToastMessages.safeMediaNotInstalled = "Safe Media kit not installed yet, this feature is disabled";
        ToastMessages.safeDownloadNotInstalled = "Safe Download Manager not installed yet, this feature is disabled";
        ToastMessages.loadingConfiguration = "Loading Configuration...";
        ToastMessages.initializationFailed = "Initialization Failed";
        ToastMessages.confirmExternalStorage = "Please confirm whether this app can access external storage";
        ToastMessages.confirmPermissions = "Confirm Permissions";
        ToastMessages.cannotLaunchRecordingMode = "This application cannot be launched in recording mode currently.";
        ToastMessages.notice = "Notice";
        ToastMessages.pleaseInstallFirst = "Please install %s first";
        // Built once by concatenation into one string: a header line and two numbered lines joined
        // by \n, with no newline after the last line; the leading empty literal does not change
        // the value.
        ToastMessages.possibleCauses =
                "" + "Possible Causes and Solution:\n" + "1. It has not been published to App Store. Please contact network administrator.\n"
                        + "2. App signature is different from that in App Store. Please reinstall it from App Store.";

        // These last texts are plain literals that no other statement reads, so unlike the copied
        // fields above they can be moved anywhere in the method.
        ToastMessages.pasteBlocked = "The contents cannot be pasted because they come from secure app.";
        ToastMessages.html5Unavailable = "This HTML5 app is not available.";
        ToastMessages.fileCopiedToContainer = "For the sake of security, the file has been copied to and opened in secure container.";

    }
}
