/*
 * Holds one lock key entry and converts it into a new LockKey through getLockKey.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

import lib.zte.homecare.entity.DevData.Lock.LockKey;

public class LockKeyInfo implements Serializable {

	private int index;

	private boolean kidnapEnable;
	private LockEventPerson relatePerson;
	private int type;

	public LockKey getLockKey() {
		LockKey lockKey = new LockKey();
		lockKey.setIndex(index);
		lockKey.setType(type);
		// The boolean becomes a string flag: true gives "1" and false gives "0". Index and type
		// pass through unchanged as ints.
		lockKey.setIsHijack(isKidnapEnable() ? "1" : "0");

		return lockKey;
	}

	public int getIndex() {
		return index;
	}

	public LockEventPerson getRelatePerson() {
		return relatePerson;
	}

	public int getType() {
		return type;
	}

	public boolean isKidnapEnable() {
		return kidnapEnable;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setKidnapEnable(boolean kidnapEnable) {
		this.kidnapEnable = kidnapEnable;
	}

	public void setRelatePerson(LockEventPerson relatePerson) {
		this.relatePerson = relatePerson;
	}

	public void setType(int type) {
		this.type = type;
	}
}
