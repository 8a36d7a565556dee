package lib.zte.homecare.entity.DevData.Lock;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @Description: 智能锁事件类型
 */
public class LockEventType implements Serializable{
	private String firstKeyId;
	private String firstKeyType;
	private String newPerson;
	private String nickName;
	private String oldPerson;
	private String pictureIndex;
	private String pictureUrl;
	private String secondKeyId;
	private String secondKeyType;
	private String uuid;
	
	/**
	 * Pads a one-character id with a leading zero, so "7" gives "07". Null, empty or longer ids
	 * such as "12" come back unchanged.
	 */
	public String getFormatFirstKeyId(){
		if(!TextUtils.isEmpty(firstKeyId) && firstKeyId.length() == 1){
			return "0"+firstKeyId;
		}
		return firstKeyId;
	}
	
	/**
	 * Same padding as getFormatFirstKeyId, applied to secondKeyId.
	 */
	public String getFormatSecondKeyId(){
		if(!TextUtils.isEmpty(secondKeyId) && secondKeyId.length() == 1){
			return "0"+secondKeyId;
		}
		return secondKeyId;
	}
	
	public String getPictureUrl(){
		if(!TextUtils.isEmpty(pictureUrl)){
			if(!pictureUrl.startsWith("/")){
				if(!pictureUrl.startsWith("http")){
					// The prefixed value is stored back into the field, so later calls and
					// serialization see the changed value until setPictureUrl replaces it.
					pictureUrl = "http://"+pictureUrl;
				}
			}
		}
		return pictureUrl;
	}
	public String getFirstKeyId() {
		return firstKeyId;
	}
	public String getFirstKeyType() {
		return firstKeyType;
	}
	public String getNewPerson() {
		return newPerson;
	}
	public String getNickName() {
		return nickName;
	}
	public String getOldPerson() {
		return oldPerson;
	}
	public String getPictureIndex() {
		return pictureIndex;
	}
	public String getSecondKeyId() {
		return secondKeyId;
	}
	public String getSecondKeyType() {
		return secondKeyType;
	}
	public String getUuid() {
		return uuid;
	}
	public void setFirstKeyId(String firstKeyId) {
		this.firstKeyId = firstKeyId;
	}
	public void setFirstKeyType(String firstKeyType) {
		this.firstKeyType = firstKeyType;
	}
	public void setNewPerson(String newPerson) {
		this.newPerson = newPerson;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setOldPerson(String oldPerson) {
		this.oldPerson = oldPerson;
	}
	public void setPictureIndex(String pictureIndex) {
		this.pictureIndex = pictureIndex;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public void setSecondKeyId(String secondKeyId) {
		this.secondKeyId = secondKeyId;
	}
	public void setSecondKeyType(String secondKeyType) {
		this.secondKeyType = secondKeyType;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
