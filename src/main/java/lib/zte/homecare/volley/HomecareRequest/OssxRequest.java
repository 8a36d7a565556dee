/*
 * Builds and sends the home-care cloud API requests for accounts, login, camera sharing, device
 * binding, device info and commands, all through one shared instance. Each method fills a string
 * map with query values and wraps the caller's ZResponse in a new ResponseHandler. It then passes
 * the full server URL for one of the path constants, plus an encoded query, to a BaseRequest send
 * method (GET, POST or DELETE). The query comes from one of three CylaRo builders:
 * getLandingQuery, getQuery, or getLoginMessage for the two login-challenge calls. When the
 * callback flavour is TREATED, some methods first give the handler a TypeToken of the expected
 * model. The command and upgrade calls instead post a JSON body to the host returned by
 * getCloudDisUrl.
 */
package lib.zte.homecare.volley.HomecareRequest;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.BlowfishECB;
import lib.zte.homecare.entity.ConversionDevice;
import lib.zte.homecare.entity.DevData.Camera.CameraModel;
import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.Login.BlockPuzzle;
import lib.zte.homecare.entity.Login.Challenage;
import lib.zte.homecare.entity.Login.Oauth;
import lib.zte.homecare.entity.Login.SigninInfo;
import lib.zte.homecare.entity.ServerInfo;
import lib.zte.homecare.utils.Utils;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ServerAPI;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONArray;
import org.json.JSONObject;

public class OssxRequest extends BaseRequest {

    /**
     * Tag for the android Log calls made by listHostsApp and by the four command and upgrade
     * methods at the end of the class.
     */
    public static final String logTag = "OssxRequest";
    /**
     * Holds the lazily created shared instance; because the field is public and static, code
     * outside getInstence can also read or replace it.
     */
    public static OssxRequest ossxRequest;


    public static OssxRequest getInstence() {
        // The object is created only on the first call, and every later call returns that same
        // stored instance, so all callers share one OssxRequest.
        if (ossxRequest == null) {
            ossxRequest = new OssxRequest();
        }
        return ossxRequest;
    }

    /**
     * Every path here is relative. Each method hands one to getServerURL, or to its overload that
     * also takes a host, to form the full address, so changing a value moves every call that uses
     * it.
     */
    public static final String SignUp = "/api/signup";
    public static final String SetVerifyCode = "/api/verifycode";
    public static final String SignupMobile = "/api/signup-mobile";
    public static final String GetBlockPuzzle = "/api/blockPuzzle";
    public static final String ResetPasswordMobile = "/api/reset-password-mobile";
    public static final String CancelMail = "/api/cancel-mail-user";
    public static final String CancelMobile = "/api/cancel-mobile-user";
    public static final String Challenge = "/api/challenge";
    public static final String Getinterrogate = "/api/interrogate";
    public static final String ChangePassword = "/api/change-password";
    public static final String GetServerInfo = "/api/server-info";
    public static final String HostsList = "/api/list-hosts";
    public static final String ListSHCPHosts = "/api/list-SHCP-hosts";
    public static final String SignIn = "/api/signin";
    public static final String SignInfo = "/api/signInfoUac";
    public static final String SignOut = "/api/signout";
    public static final String BindSecHost = "/api/bind-sechost";
    /**
     * A method further down has this same name; Java keeps fields and methods in separate
     * namespaces, so getServerURL(XsnToOid) inside that method still reads this string.
     */
    public static final String XsnToOid = "/api/allocate-sechost-xsn";
    public static final String BindUser = "/api/bindUser";
    public static final String UnbindUser = "/api/unbindUser";
    public static final String OSSXKeepAlive = "/api/keep-alive";
    public static final String OssXNickNameChange = "/api/upsert-hostname";
    public static final String BridgedNameChange = "/api/upsert-bridgedname";
    public static final String CameraBind = "/api/bind-camera";
    public static final String DeviceBind = "/api/device-manage/bind";
    public static final String HostsListApp = "/api/device-manage/ztelife2.0/query-list";
    /**
     * Used twice: unbindHosts POSTs a JSON body here with getQuery, while unbindCamera sends a GET
     * with getLandingQuery and no body.
     */
    public static final String HostsUnbind = "/api/device-manage/unbind";
    /**
     * 重置密码请求 获取验证码
     */
    public static final String FindPassword = "/api/reset-password";
    public static final String HomehostBind = "/api/bind-homehost";
    public static final String FreshToken = "/api/access_token/refresh";
    //用户分享
    public static final String ShareCameraByAccount = "/api/share-camera-username";
    public static final String UnbindShareCameraByAccount = "/api/unbind-invite-camera-username";
    //摄像头邀请码分享
    public static final String GetShareCarmerInvitaion = "/api/share-camera-merge";
    /**
     * Shared by unBindInviteCamera, which sends a GET with its values in the query, and
     * cancelShareCameraForAll, which sends a DELETE with the oid given to
     * getServerURLWithPathParam.
     */
    public static final String UnbindInviteCamera = "/api/unbind-invite-camera";
    //摄像头分享 邀请码方式
    public static final String BindInviteCamera = "/api/bind-invite-camera";
    public static final String AcceptShareCamera = "/api/accept-invite-camera";
    public static final String DeleteShareCamera = "/api/delete-invite-camera";
    /**
     * Unlike the other paths, this one ends with a slash, and deleteAllShareCamera concatenates
     * the oid right after it: oid "abc" gives /api/unbind-invite-camera/abc.
     */
    public static final String DeleteAllShareCamera = "/api/unbind-invite-camera/";
    // 获取设备信息
    public static final String GetOSSXDevInfo = "/api/host-info";

    // 查询指定cpeoid设备的上报信息
    public static final String GetOSSXDevInfoMgt = "/api/device-mgt/host-info";
    // 获取网关清除绑定
    public static final String CpeUnbind = "/api/device-mgt/unbind-host";

    /**
     * This field has the same name as the imported Oauth entity. The oauth method uses both:
     * TypeToken<Oauth> is a type position, so it resolves to the class, and getServerURL(Oauth) is
     * an expression, so it reads this string.
     */
    public static final String Oauth = "/oauth/token";

    //get Share user info
    public static final String GetShareUsers = "/api/get-shared-info-new";

    //统一控制命令下发
    public static final String PostExecCmd = "/api/v1/self-app/mqtt-forwarding";
    //统一控制命令结果查询
    public static final String PostCmdResult = "/api/v1/self-app/get-mqtt-forwarding-result";
    //新页面切换
    public static final String GetUserNewPage = "/api/use-new-page";
    //垂直能力-获取隐私协议更新状态
    public static final String GetPrivacyUpdate = "/api/privacy/check";
    //垂直能力-设置隐私协议更新状态
    public static final String SetPrivacyUpdate = "/api/privacy/set";
    public static final String MoveDevice="/api/move-device";
    //家庭网络管理 - 设置取消邮箱的账号的注册邮件发送
    public static final String SetCancelMail="/api/cancel-send-email";

    //一键升级-下发命令
    public static final String PostUpgradeCMD="/api/v1/self-app/one-key-upgrade/exec-upgrade";
    //一键升级-获取结果
    public static final String PostUpgradeCmdResult="/api/v1/self-app/one-key-upgrade/get-upgrade-result";

    /*
    注销用户
     */
    public boolean cancelMobileUser(String cancelCode, @NonNull ZResponse callBack) {
        // The cancellation code goes in the query as vcode, and the DELETE has a null body; the
        // true returned is constant and says nothing about the server's answer.
        Map<String, String> params = new HashMap<>();
        params.put("vcode", cancelCode);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendDeleteRequest(getServerURL(CancelMobile) + CylaRo.getInstence().getLandingQuery(params), null, responseHandler);
        return true;
    }

    /*
    注销用户
     */
    public boolean cancelMailUser(String cancelCode, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // Mail accounts send the same kind of code under activecode rather than vcode, to the mail
        // cancellation path, again as a DELETE with no body.
        params.put("activecode", cancelCode);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendDeleteRequest(getServerURL(CancelMail) + CylaRo.getInstence().getLandingQuery(params), null, responseHandler);
        return true;
    }

    /*
     * 删除某个摄像头的所有分享
     */
    public void deleteAllShareCamera(String oid, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();

        // getRawOffset is in milliseconds and leaves out daylight saving, so dividing by 1000
        // gives whole seconds east of UTC. A UTC+8 zone gives 28800000 / 1000 = "28800", and a
        // UTC-5 zone gives "-18000". The other sharing and privacy calls compute it the same way.
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        params.put("oid", oid);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        // The oid travels twice, in the path and again in the query, and the request is a DELETE
        // with a null body.
        sendDeleteRequest(getServerURL(DeleteAllShareCamera + oid) + CylaRo.getInstence().getLandingQuery(params), null, responseHandler);
    }

    /*
     * 取消某个摄像头对所有人的分享，oid 作为路径参数
     */
    public void cancelShareCameraForAll(String oid, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The query holds only applocaltz here, because the oid goes to getServerURLWithPathParam
        // instead of into the map.
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendDeleteRequest(getServerURLWithPathParam(UnbindInviteCamera, oid) + CylaRo.getInstence().getLandingQuery(params), null, responseHandler);
    }

    /*
     * 删除分享给某个人的摄像头
     */
    public void deleteShareCamera(String oid, String slaveUid, @NonNull ZResponse callBack) {
        // Removes the share for one recipient. The oid and slave_uid are put in without the empty
        // checks that unBindInviteCamera applies, so both keys are always present in the map.
        Map<String, String> params = new HashMap<>();
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        params.put("slave_uid", slaveUid);
        params.put("oid", oid);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendDeleteRequest(getServerURL(DeleteShareCamera) + CylaRo.getInstence().getLandingQuery(params), null, responseHandler);
    }

    public void getShareCarmerInvitaion(String oid, String snsname, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        // A username is added only when snsname is non-empty, and then only in Blowfish-encrypted
        // form, keyed with CylaRo.getBlowfishKeyWithServer. A null or empty snsname sends just the
        // oid.
        if (!TextUtils.isEmpty(snsname)) {
            BlowfishECB blowfish = new BlowfishECB(CylaRo.getInstence().getBlowfishKeyWithServer());
            params.put("username", blowfish.encryptWithServer(snsname));
        }

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(GetShareCarmerInvitaion) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    public void acceptShareCamera(String masterUser, String oid, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(masterUser)) {
            // Bare phone numbers get the 0086 prefix, so "12345678" becomes "008612345678". A
            // value containing @ or already starting with 0086 is sent unchanged, and a null or
            // empty masterUser is left out of the query.
            if (!masterUser.contains("@") && !masterUser.startsWith("0086")) {
                masterUser = "0086" + masterUser;
            }
            params.put("masterUsername", masterUser);
        }

        params.put("oid", oid);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(AcceptShareCamera) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    /**
     * 摄像头邀请
     */
    public void bindInviteCamera(String oid, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // Although the argument is named oid, its value is sent under the invite_code key, and
        // nothing else goes in the map.
        params.put("invite_code", oid);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(BindInviteCamera) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    public void unBindInviteCamera(String invitecode, String slave_uid, String oid, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // Each of the three identifiers is optional: null or empty values are skipped, so the
        // query holds only the ones supplied. applocaltz is added in every case.
        if (!TextUtils.isEmpty(invitecode)) {
            params.put("invite_code", invitecode);
        }

        if (!TextUtils.isEmpty(slave_uid)) {
            params.put("slave_uid", slave_uid);
        }

        if (!TextUtils.isEmpty(oid)) {
            params.put("oid", oid);
        }

        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(UnbindInviteCamera) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    public void shareCameraByAccount(String oid, String share_type, String slaveUsername, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        params.put("share_type", share_type);
        if (!TextUtils.isEmpty(slaveUsername)) {
            // The recipient gets the same 0086 normalisation as in acceptShareCamera. oid and
            // share_type are put in as given, and an empty slaveUsername is simply omitted.
            if (!slaveUsername.contains("@") && !slaveUsername.startsWith("0086")) {
                slaveUsername = "0086" + slaveUsername;
            }
            params.put("slaveUsername", slaveUsername);
        }

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(ShareCameraByAccount) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    public void unbindShareCameraByAccount(String oid, String slaveUserId, String slaveUsername, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        // slave_uid and slaveUsername are each optional, and slaveUsername gets the 0086
        // normalisation. The oid and the seconds offset are always sent.
        if (!TextUtils.isEmpty(slaveUserId)) {
            params.put("slave_uid", slaveUserId);
        }
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        if (!TextUtils.isEmpty(slaveUsername)) {
            if (!slaveUsername.contains("@") && !slaveUsername.startsWith("0086")) {
                slaveUsername = "0086" + slaveUsername;
            }
            params.put("slaveUsername", slaveUsername);
        }

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(UnbindShareCameraByAccount) + CylaRo.getInstence().getLandingQuery(params), responseHandler);

    }


    /**
     * 创建普通用户
     */
    public boolean createEmailAccount(String snsname, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // Signup sends the username unchanged and builds the query with getQuery rather than
        // getLandingQuery.
        params.put("username", snsname);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(SignUp) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    /**
     * 摄像头绑定
     */
    public boolean bindCamera(String oid, String regcode, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("regcode", regcode);
        params.put("oid", oid);
        // odm is fixed to "1" here, whereas bindHomehost fixes it to "6" and bindSecHost takes it
        // from its caller.
        params.put("odm", "1");

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        // Only a TREATED callback gets the CameraModel type set on its handler. Because of the
        // null test, a null callback skips this step instead of failing here.
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<CameraModel>() {
            }.getType());

        // The extra 270000 argument selects the sendGetRequest overload that accepts it; the only
        // methods in this class that pass it are bindCamera, bindDevice and bindHomehost.
        sendGetRequest(getServerURL(CameraBind) + CylaRo.getInstence().getLandingQuery(params), 270000, responseHandler);
        return true;
    }

    public boolean bindDevice(String oid, String regcode, String accsessToken, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("regcode", regcode);
        params.put("oid", oid);
        // The access token and client id travel in the query itself, and locale is fixed to zh_CN;
        // for a TREATED callback the response type is CameraModel, as in bindCamera.
        params.put("access_token", accsessToken);
        params.put("locale", "zh_CN");
        params.put("clientid", CylaRo.getInstence().getClientID());

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<CameraModel>() {
            }.getType());

        sendGetRequest(getServerURL(DeviceBind) + CylaRo.getInstence().getLandingQuery(params), 270000, responseHandler);
        return true;
    }

    public boolean bindHomehost(String oid, String regcode, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("regcode", regcode);
        params.put("oid", oid);
        // Unlike bindCamera and bindDevice, no response type is set here whatever the callback
        // flavour, though the same 270000 overload is used.
        params.put("odm", "6");

        ResponseHandler responseHandler = new ResponseHandler(callBack);

        sendGetRequest(getServerURL(HomehostBind) + CylaRo.getInstence().getLandingQuery(params), 270000, responseHandler);
        return true;
    }

    /**
     * 重置密码
     */
    public boolean changeEmailPassword(String snsname, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The username goes unchanged to the FindPassword path via getQuery.
        params.put("username", snsname);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(FindPassword) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    public boolean changePassword(String accessToken, String oldpassword, String newpassword, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The first argument is sent under the username key, with the old password as phrase and
        // the new one as newphrase, all through getLandingQuery.
        params.put("username", accessToken);
        params.put("phrase", oldpassword);
        params.put("newphrase", newpassword);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(ChangePassword) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }


    /**
     * 获取OSSX服务信息
     */
    public void getServerInfo(@NonNull ZResponse callBack) {
        // The map stays empty, so the query is whatever getQuery builds from no values; a TREATED
        // callback gets the ServerInfo type.
        Map<String, String> params = new HashMap<>();

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<ServerInfo>() {
            }.getType());

        sendGetRequest(getServerURL(GetServerInfo) + CylaRo.getInstence().getQuery(params), responseHandler);
    }

    /**
     * 绑定用户
     */
    public boolean bindUser(String snsname, String password1, String password2, String password3, String appId, String appPhone, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();

        // The password sent is built by Utils.pwEncrypt from three parts. The client id, client
        // secret and current SDK access token go in the query, and the POST body is an empty JSON
        // object.
        params.put("client_id", CylaRo.getInstence().getClientID());
        params.put("client_secret", CylaRo.getInstence().getClientSecret());
        params.put("username", snsname);
        params.put("password", Utils.pwEncrypt(password1, password2, password3));
        params.put("access_token", ZTEHomecareSDK.getAccessToken());
        params.put("appid", appId);
        params.put("appPhone", appPhone);

        JSONObject jObj = new JSONObject();
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(BindUser) + CylaRo.getInstence().getQuery(params), jObj, responseHandler);
        return true;
    }

    public boolean setMobileVerifyCode(String type, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The type argument becomes the action value, sent with the current SDK access token
        // through getQuery.
        params.put("access_token", ZTEHomecareSDK.getAccessToken());
        params.put("action", type);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(SetVerifyCode) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    //手机验证码注册
    public boolean signupMobile(String snsname, String vcode, String password, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The password is sent exactly as passed, unlike bindUser and listSHCPHosts, which run
        // theirs through Utils.pwEncrypt first.
        params.put("username", snsname);
        params.put("vcode", vcode);
        params.put("password", password);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(SignupMobile) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    //手机修改密码
    public boolean resetPasswordMobile(String username, String vcode, String password, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // This has the same shape as signupMobile: username, code and new password go unchanged to
        // the reset path through getQuery.
        params.put("username", username);
        params.put("vcode", vcode);
        params.put("password", password);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(ResetPasswordMobile) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    //获取一个滑块验证码
    public boolean getBlockPuzzle(String user, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("username", user);
        // _ak comes from CylaRo.getloginAK. The path is passed to getLoginMessage as well as to
        // getServerURL, so the query is built for this specific endpoint.
        params.put("_ak", CylaRo.getInstence().getloginAK());

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<BlockPuzzle>() {
            }.getType());
        sendGetRequest(getServerURL(GetBlockPuzzle) + CylaRo.getInstence().getLoginMessage(GetBlockPuzzle, params), responseHandler);
        return true;
    }
    //获取质询
    public boolean Getinterrogate(String snsname, int fail, String blockPuzzleCaptcha, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("username", snsname);
        // The failure count is sent as text under x (2 becomes "2"), and the slider captcha result
        // goes under action. As in getBlockPuzzle, the query comes from getLoginMessage with this
        // path, and a TREATED callback gets Challenage.
        params.put("x", "" + fail);
        params.put("_ak", CylaRo.getInstence().getloginAK());
        params.put("action", blockPuzzleCaptcha);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<Challenage>() {
            }.getType());
        sendGetRequest(getServerURL(Getinterrogate) + CylaRo.getInstence().getLoginMessage(Getinterrogate, params), responseHandler);
        return true;
    }

    //质询
    public boolean challenge(String username, String action, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The username is Blowfish-encrypted with the server key before being sent, while action
        // is passed as given. The query uses getQuery, and a TREATED callback gets the same
        // Challenage type as Getinterrogate.
        BlowfishECB blowfish = new BlowfishECB(CylaRo.getInstence().getBlowfishKeyWithServer());
        params.put("username", blowfish.encryptWithServer(username));
        params.put("action", action);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<Challenage>() {
            }.getType());
        sendGetRequest(getServerURL(Challenge) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    public boolean getUserNewPage(String fwversion, String type, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // Firmware version and type are sent as given to the default server host.
        params.put("fwversion", fwversion);
        params.put("type", type);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(GetUserNewPage) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }

    public boolean getUserNewPageWithOldServerHost(String fwversion, String type, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("fwversion", fwversion);
        params.put("type", type);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        // The only difference from getUserNewPage is the host: ServerAPI.getOldHostname is passed
        // to the two-argument getServerURL.
        sendGetRequest(getServerURL(ServerAPI.getOldHostname(), GetUserNewPage) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }

    /**
     * 获取隐私协议更新状态
     * manual 用户主动触发
     */
    public void getPrivacyUpdateState(boolean manual, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        // manual is encoded as "1" or "0" and sent with the seconds offset.
        params.put("manual", manual ? "1" : "0");
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(GetPrivacyUpdate) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    /**
     * 设置隐私协议更新标志
     */
    public void setPrivacyUpdateState(boolean agree, String version) {
        Map<String, String> params = new HashMap<>();
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        // The request is sent without a listener: the handler wraps a null callback and the POST
        // body is null, so this method gives its caller nothing back.
        params.put("agree", agree ? "1" : "0");
        params.put("version", version);
        ResponseHandler responseHandler = new ResponseHandler(null);
        sendPostRequest(getServerURL(SetPrivacyUpdate) + CylaRo.getInstence().getLandingQuery(params), null, responseHandler);
    }

    /**
     * This sends the same request as the two-argument overload, but it wraps the caller's callback
     * instead of null.
     */
    public void setPrivacyUpdateState(boolean agree, String version, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        params.put("agree", agree ? "1" : "0");
        params.put("version", version);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(SetPrivacyUpdate) + CylaRo.getInstence().getLandingQuery(params), null, responseHandler);
    }


    /*
    登陆
     */
    public boolean login(@NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        // Sign-in sends only the current SDK access token; a TREATED callback gets the SigninInfo
        // type.
        params.put("access_token", ZTEHomecareSDK.getAccessToken());

        ResponseHandler responseHandler = new ResponseHandler(callback);
        if (callback != null && callback.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<SigninInfo>() {
            }.getType());
        sendGetRequest(getServerURL(SignIn) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    /*
    获取签名信息
     */
    public boolean signInfo(String appId, String uid, String access_token, @NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        // Unlike login, the token is taken from the argument rather than from the SDK, and appid,
        // uid and client_id are added alongside it.
        params.put("access_token", access_token);
        params.put("appid", appId);
        params.put("uid", uid);
        params.put("client_id", CylaRo.getInstence().getClientID());

        ResponseHandler responseHandler = new ResponseHandler(callback);
        sendGetRequest(getServerURL(SignInfo) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    /*
    登出
     */
    public boolean signOut(@NonNull ZResponse callback) {
        // The map stays empty, so the GET carries only what getLandingQuery builds from no values.
        Map<String, String> params = new HashMap<>();

        ResponseHandler responseHandler = new ResponseHandler(callback);
        sendGetRequest(getServerURL(SignOut) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }


    /**
     * 获取主机列表
     */
    public boolean listHosts(@NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();

        ResponseHandler responseHandler = new ResponseHandler(callback);
        // Only a TREATED callback gets ZDevHost as its target type; other flavours leave the
        // handler without one.
        if (callback != null && callback.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<ZDevHost>() {
            }.getType());
        sendGetRequest(getServerURL(HostsList) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }

    /**
     * 获取SHCP 主机列表
     */
    public boolean listSHCPHosts(String snsname, String password1, String password2, String password3, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();

        // The username is Blowfish-encrypted, and the password is built by pwEncrypt from three
        // parts. Client credentials and the SDK token go through getLandingQuery here, whereas
        // bindUser sends similar values through getQuery.
        BlowfishECB blowfish = new BlowfishECB(CylaRo.getInstence().getBlowfishKeyWithServer());
        params.put("username", blowfish.encryptWithServer(snsname));
        params.put("password", Utils.pwEncrypt(password1, password2, password3));
        params.put("client_id", CylaRo.getInstence().getClientID());
        params.put("client_secret", CylaRo.getInstence().getClientSecret());
        params.put("access_token", ZTEHomecareSDK.getAccessToken());

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(ListSHCPHosts) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }

    public boolean listHostsApp(String uid, String access_token, @NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        Log.d(logTag, "listHostsApp");
        Log.d(logTag, "listHostsApp uid :" + uid);
        // Only whether a token is present is logged, never its value. The uid is sent twice, once
        // under accountId and once under uid.
        Log.d(logTag, "listHostsApp access_token present :" + !TextUtils.isEmpty(access_token));
        params.put("access_token", access_token);
        params.put("accountId", uid);
        params.put("uid", uid);
        params.put("client_id", CylaRo.getInstence().getClientID());

        ResponseHandler responseHandler = new ResponseHandler(callback);
        if (callback != null && callback.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<ZDevHost>() {
            }.getType());
        // The logged URL is the bare endpoint; the query with the token is appended only in the
        // send call below.
        Log.d(logTag, "listHosts Appurl:" + getServerURL(HostsListApp));
        sendGetRequest(getServerURL(HostsListApp) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    /**
     * OSSX 生成oid
     */
    public boolean XsnToOid(String xsn, String mac, @NonNull ZResponse callBack) {
        // The current time in milliseconds is sent as _ts, and the mac argument is sent under the
        // devType key.
        long ts = System.currentTimeMillis();

        Map<String, String> params = new HashMap<>();
        params.put("xsn", xsn);
        params.put("devType", mac);
        params.put("_ts", "" + ts);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<ConversionDevice>() {
            }.getType());

        sendGetRequest(getServerURL(XsnToOid) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }

    /**
     * OSSX 维持连接
     */
    public boolean OssxKeepAlive(String oid, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The keep-alive request carries only the device oid.
        params.put("oid", oid);


        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(OSSXKeepAlive) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;

    }

    /*
     * OSSX 昵称修改
     */
    public boolean OssxSetNickName(String oid, String nickname, String odm, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        params.put("odm", odm);
        params.put("name", nickname);
        // accountId comes from the SDK rather than from the caller; name and odm are sent as
        // given.
        params.put("accountId", ZTEHomecareSDK.getAccountId());
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(OssXNickNameChange) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;

    }

    public boolean SetBridgedName(String oid, String odm, String brigied, String name, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        params.put("odm", odm);
        // The brigied argument is sent under the bridgedi key next to the new name.
        params.put("bridgedi", brigied);
        params.put("name", name);
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(BridgedNameChange) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;

    }

    public boolean bindSecHost(String oid, String odm, String regcode, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // odm comes from the caller. No response type and no 270000 argument are used, unlike
        // bindCamera.
        params.put("regcode", regcode);
        params.put("oid", oid);
        params.put("odm", odm);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(BindSecHost) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }

    /*
     * 解绑主机
     * */
    public boolean unbindHosts(String oid, int odm, String access_token, String uid,
                               @NonNull ZResponse callback) {
        // The oid goes in both the JSON body and the query, while odm goes only in the body, as a
        // number. If building the body throws, the catch only prints it: nothing is sent, and true
        // is still returned.
        try {

            JSONObject jObj = new JSONObject();
            jObj.put("oid", oid);
            jObj.put("odm", odm);
            Map<String, String> params = new HashMap<>();
            params.put("clientid", CylaRo.getInstence().getClientID());
            params.put("access_token", access_token);
            params.put("accountId", uid);
            params.put("oid", oid);


            ResponseHandler responseHandler = new ResponseHandler(callback);
            sendPostRequest(getServerURL(HostsUnbind) + CylaRo.getInstence().getQuery(params), jObj, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean unbindCPEHosts(String oid, int odm, String uid, String access_token,
                                  @NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        // odm is turned into text (6 becomes "6") and uid is sent as accountId. This GET goes to
        // the device-mgt unbind path, not to HostsUnbind.
        params.put("odm", "" + odm);
        params.put("accountId", uid);
        params.put("access_token", access_token);
        params.put("locale", "zh_CN");
        params.put("clientid", CylaRo.getInstence().getClientID());

        ResponseHandler responseHandler = new ResponseHandler(callback);
        sendGetRequest(getServerURL(CpeUnbind) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;

    }

    public boolean unbindCamera(String oid, int odm, @NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        params.put("odm", "" + odm);

        // Unlike unbindHosts, which POSTs to the same path, this sends a GET with oid, odm and the
        // seconds offset in the query and no body.
        String applocaltz = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
        params.put("applocaltz", applocaltz);
        ResponseHandler responseHandler = new ResponseHandler(callback);
        sendGetRequest(getServerURL(HostsUnbind) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;

    }

    /**
     * 解绑用户
     */
    public boolean unbindUser(String snsname, String password1, String password2, String password3, String appId, String appPhone, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();

        // This mirrors bindUser: the same credentials, the pwEncrypt password, the SDK token and
        // the app values, POSTed with an empty JSON body to the unbind path.
        params.put("client_id", CylaRo.getInstence().getClientID());
        params.put("client_secret", CylaRo.getInstence().getClientSecret());
        params.put("username", snsname);
        params.put("password", Utils.pwEncrypt(password1, password2, password3));
        params.put("access_token", ZTEHomecareSDK.getAccessToken());
        params.put("appid", appId);
        params.put("appPhone", appPhone);

        JSONObject jObj = new JSONObject();
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(UnbindUser) + CylaRo.getInstence().getQuery(params), jObj, responseHandler);
        return true;
    }


    public boolean refreshToken(String accesstoken, String refreshtoken, String timedifference, @NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        // Both tokens are sent unchanged under accessToken and refreshToken through getQuery.
        params.put("accessToken", accesstoken);
        params.put("refreshToken", refreshtoken);
        ResponseHandler responseHandler = new ResponseHandler(callback);

        sendGetRequest(getServerURL(FreshToken) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    /**
     * 取消发送邮箱
     */
    public boolean setCancelMailUser(@NonNull ZResponse callback) {
        Map<String, String> params = new HashMap<>();
        // Only the current SDK access token is sent.
        params.put("access_token", ZTEHomecareSDK.getAccessToken());

        ResponseHandler responseHandler = new ResponseHandler(callback);
        sendGetRequest(getServerURL(SetCancelMail) + CylaRo.getInstence().getQuery(params), responseHandler);
        return true;
    }

    /**
     * 查询指定cpeoid的信息
     */
    public JsonObjectRequest getOssxDevinfo(String oid, String odm, @NonNull ZResponse zResponse) {
        // Unlike most methods here, this one returns the Volley request from sendGetRequest, so
        // the caller keeps a reference to it. odm is already a string.
        Map<String, String> params = new HashMap<>();
        params.put("oid", oid);
        params.put("odm", odm);

        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<ZDevHost>() {
            }.getType());

        return sendGetRequest(getServerURL(GetOSSXDevInfo) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    /**
     * 查询指定cpeoid的信息
     */
    public JsonObjectRequest getOssxDevinfoMgt(String cpeoid, String odm, String uid, @NonNull ZResponse zResponse) {
        Map<String, String> params = new HashMap<>();
        // The cpeoid argument is sent under the oid key, plus the uid, to the device-mgt host-info
        // path; a TREATED callback gets ZDevHost.
        params.put("oid", cpeoid);
        params.put("odm", odm);
        params.put("uid", uid);

        ResponseHandler responseHandler = new ResponseHandler(zResponse);
        if (zResponse != null && zResponse.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<ZDevHost>() {
            }.getType());

        return sendGetRequest(getServerURL(GetOSSXDevInfoMgt) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
    }

    /**
     * 获取OSSX登陆的access_token
     */
    public boolean oauth(String user, String password, @NonNull ZResponse callBack) {
        // This is a password grant: the username and password as passed, together with the client
        // id and secret, go in the query with grant_type password and scope read. The POST body is
        // an empty JSON object.
        Map<String, String> params = new HashMap<>();
        params.put("username", user);
        params.put("client_id", CylaRo.getInstence().getClientID());
        params.put("client_secret", CylaRo.getInstence().getClientSecret());
        params.put("grant_type", "password");
        params.put("scope", "read");
        params.put("password", password);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        if (callBack != null && callBack.getFlavour() == ZResponse.TREATED)
            responseHandler.setListType(new TypeToken<Oauth>() {
            }.getType());
        sendPostRequest(getServerURL(Oauth) + CylaRo.getInstence().getQuery(params), new JSONObject(), responseHandler);
        return true;
    }

    public boolean getShareUsers(String uid, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The argument named uid is sent under the oid key.
        params.put("oid", uid);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendGetRequest(getServerURL(GetShareUsers) + CylaRo.getInstence().getLandingQuery(params), responseHandler);
        return true;
    }

    public boolean moveDevice(String phraseAtDevice, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        // The phraseAtDevice argument is sent as tokenFromSHCPAPP, with the SDK token, in a POST
        // whose body is an empty JSON object.
        params.put("access_token", ZTEHomecareSDK.getAccessToken());
        params.put("tokenFromSHCPAPP", phraseAtDevice);

        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(MoveDevice) + CylaRo.getInstence().getLandingQuery(params), new JSONObject(), responseHandler);
        return true;
    }

    /**
     * 统一下发控制命令
     */
    public boolean postCommCMD(JSONArray cmdList, @NonNull ZResponse callBack) {
        // The query map stays empty; all the data goes in the body as {"cmdList": [...]}, and the
        // host comes from getCloudDisUrl. If put throws, the catch only prints it and an empty {}
        // body is still posted.
        Map<String, String> params = new HashMap<>();

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("cmdList", cmdList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full body is logged at error level before sending.
        android.util.Log.e(logTag, "postCommCMD jbody:" + jObj.toString());
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(getCloudDisUrl(), PostExecCmd) + CylaRo.getInstence().getLandingQuery(params), jObj, responseHandler);
        return true;
    }

    /**
     * 查询统一控制命令结果
     */
    public boolean getCMDResult(String accessId, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        JSONObject jObj = new JSONObject();
        try {
            // The identifier is sent as pollID, so "p1" gives {"pollID":"p1"}; this is posted to
            // the same cloud host as postCommCMD.
            jObj.put("pollID", accessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.util.Log.e(logTag, "getCMDResult jbody:" + jObj.toString());
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(getCloudDisUrl(), PostCmdResult) + CylaRo.getInstence().getLandingQuery(params), jObj, responseHandler);
        return true;

    }

    /**
     * 下发固件升级命令
     */
    public boolean postUpgradeCmd(Map<String, String> cmdList, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();

        JSONArray arrList = new JSONArray();
        JSONObject jObj = new JSONObject();
        try {
            // Each map entry becomes one object: {"SN1":"V2"} yields
            // {"cmdList":[{"sn":"SN1","newVersion":"V2"}]}. Array order follows the map's own
            // iteration order, and an empty map gives an empty array. A null map throws inside the
            // try, so {} is posted.
            for (String key : cmdList.keySet()) {
                JSONObject subObj = new JSONObject();
                subObj.put("sn", key);
                subObj.put("newVersion", cmdList.get(key));
                arrList.put(subObj);
            }
            jObj.put("cmdList", arrList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.util.Log.e(logTag, "postUpgradeCmd jbody:" + jObj.toString());
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(getCloudDisUrl(), PostUpgradeCMD) + CylaRo.getInstence().getLandingQuery(params), jObj, responseHandler);
        return true;
    }

    /**
     * 查询一键升级命令结果
     */
    public boolean getUpgradeCmdResult(List<String> snList, @NonNull ZResponse callBack) {
        Map<String, String> params = new HashMap<>();
        JSONObject jObj = new JSONObject();

        JSONArray arrList = new JSONArray();
        try {
            // The serials are copied in list order, so ["A","B"] yields {"snList":["A","B"]}, and
            // an empty list gives an empty array. A null list throws inside the try, so {} is
            // posted instead.
            for (String sn : snList) {
                arrList.put(sn);
            }
            jObj.put("snList", arrList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        android.util.Log.e(logTag, "getUpgradeCmdResult jbody:" + jObj.toString());
        ResponseHandler responseHandler = new ResponseHandler(callBack);
        sendPostRequest(getServerURL(getCloudDisUrl(), PostUpgradeCmdResult) + CylaRo.getInstence().getLandingQuery(params), jObj, responseHandler);
        return true;
    }
}
