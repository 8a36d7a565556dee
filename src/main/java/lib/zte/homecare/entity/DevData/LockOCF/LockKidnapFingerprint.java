/*
 * Holds one fingerprint duress entry (ids, fingerprint indexes, contacts, mail text) and converts
 * it into a LockDuressFingerprintItem. LockKidnapAlarm calls that converter once per entry and
 * also reads di and uid directly from the entry.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockDuressFingerprintItem;
import lib.zte.homecare.entity.DevData.Lock.LockHelpFriend;

public class LockKidnapFingerprint {

	private String itemId;

	private String uid;
	/**
	 * Both lists start empty, so a fresh instance gives the item empty lists rather than null.
	 */
	private ArrayList<LockHelpFriend> contacts = new ArrayList<LockHelpFriend>();
	private String di;
	private ArrayList<String> fingerprintIndex = new ArrayList<String>();
	private String mailContent;

	/**
	 * Creates a new item on each call and passes the contacts and fingerprintIndex list objects
	 * held here straight to its setters; no new lists are built.
	 */
	public LockDuressFingerprintItem getLockDuressfingerprintItem() {
		LockDuressFingerprintItem lockDurFpItem = new LockDuressFingerprintItem();

		lockDurFpItem.setDeviceId(getDi());
		lockDurFpItem.setItemId(getItemId());
		lockDurFpItem.setUid(getUid());
		lockDurFpItem.setMailContent(getMailContent());

		lockDurFpItem.setHelpFriends(getContacts());
		lockDurFpItem.setFingerIndex(getFingerprintIndex());
		return lockDurFpItem;
	}

	public ArrayList<LockHelpFriend> getContacts() {
		return contacts;
	}

	public String getDi() {
		return di;
	}

	public ArrayList<String> getFingerprintIndex() {
		return fingerprintIndex;
	}

	public String getItemId() {
		return itemId;
	}

	public String getMailContent() {
		return mailContent;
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

	public void setFingerprintIndex(ArrayList<String> fingerprintIndex) {
		this.fingerprintIndex = fingerprintIndex;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
