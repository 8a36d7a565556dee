/*
 * Holds the password duress setting (device and user ids, start and end passwords, mail text,
 * contacts) and converts it with getLockDuressKeyInfo. LockKidnapAlarm then sets the enable flag
 * on the returned object.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockDuressKeyInfo;
import lib.zte.homecare.entity.DevData.Lock.LockHelpFriend;

public class LockKidnapPassword {

	/**
	 * Starts as an empty list, so a fresh instance hands the key info an empty contact list rather
	 * than null.
	 */
	private ArrayList<LockHelpFriend> contacts = new ArrayList<LockHelpFriend>();

	private String di;
	private String uid;
	/**
	 * Both passwords are carried as strings and passed on unchanged. Nothing here checks their
	 * format or that start comes before end.
	 */
	private String startPassword;
	private String endPassword;
	private String mailContent;

	/**
	 * A new key info is built on each call, so changes a caller makes to it never flow back into
	 * these fields.
	 */
	public LockDuressKeyInfo getLockDuressKeyInfo() {
		LockDuressKeyInfo lockKeyInfo = new LockDuressKeyInfo();

		lockKeyInfo.setUid(getUid());
		lockKeyInfo.setDeviceId(getDi());
		lockKeyInfo.setStartPassword(getStartPassword());
		lockKeyInfo.setEndPassword(getEndPassword());
		lockKeyInfo.setMailContent(getMailContent());

		lockKeyInfo.setHelpFriends(getContacts());

		return lockKeyInfo;
	}

	public ArrayList<LockHelpFriend> getContacts() {
		return contacts;
	}

	public String getDi() {
		return di;
	}

	public String getEndPassword() {
		return endPassword;
	}

	public String getMailContent() {
		return mailContent;
	}

	public String getStartPassword() {
		return startPassword;
	}

	public String getUid() {
		return uid;
	}

	public void setContacts(ArrayList<LockHelpFriend> contacts) {
		this.contacts = contacts;
	}

	public void setDi(String di) {
		this.di = di;
	}

	public void setEndPassword(String endPassword) {
		this.endPassword = endPassword;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public void setStartPassword(String startPassword) {
		this.startPassword = startPassword;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
