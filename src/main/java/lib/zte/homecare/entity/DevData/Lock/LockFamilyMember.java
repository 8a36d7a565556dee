/*
 * Models one lock family member: ids, display name, avatar, the keys they hold and a selection
 * flag for the screen. getPictureUrl fixes a bare picture address before returning it, and
 * toJSONObject builds JSON from six of the string fields. The key list and the selection flag are
 * not part of that JSON.
 */
package lib.zte.homecare.entity.DevData.Lock;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门锁 家庭成员对象
 */
public class LockFamilyMember implements Serializable {

    private String deviceId;
    private boolean isSelect;//是否处于可选状态
    public String getPictureUrl() {
        if (!TextUtils.isEmpty(pictureUrl)&&!pictureUrl.startsWith("/")&&!pictureUrl.startsWith("http")) {
            pictureUrl = "http://" + pictureUrl;
        }
        return pictureUrl;
    }
    /**
     * Writes the fields as they are stored, so pictureUrl carries the prefix only if getPictureUrl
     * ran earlier. A JSONException is only printed, and the partly filled object is still
     * returned.
     */
    public JSONObject toJSONObject(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("proxyId",proxyId);
            jsonObject.put("deviceId",deviceId);
            jsonObject.put("uuid",uuid);
            jsonObject.put("nickName",nickName);
            jsonObject.put("pictureIndex",pictureIndex);
            jsonObject.put("pictureUrl",pictureUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonObject;

    }
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the list itself, so a caller that adds keys changes this member.
     */
    public ArrayList<LockKey> getLockList() {
        return lockList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPictureIndex() {
        return pictureIndex;
    }

    //网关代理id
    private String proxyId;

    public String getProxyId() {
        return proxyId;
    }

    //家庭成员uuid
    private String uuid;

    private String nickName;
    private String pictureIndex;


    private String pictureUrl;
    //家庭成员拥有的钥匙
    private ArrayList<LockKey> lockList = new ArrayList<LockKey>();

    public String getUuid() {
        return uuid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLockList(ArrayList<LockKey> lockList) {
        this.lockList = lockList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPictureIndex(String pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
