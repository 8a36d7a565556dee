/*
 * Gathers the password and fingerprint duress settings, their enable states, family persons and
 * key codes, and getLockDuressHelp turns them into one LockDuressHelp. Each nested entity supplies
 * its own converter (getLockDuressKeyInfo, getLockFamilyMember, getLockKey,
 * getLockDuressfingerprintItem). This method only adds the enable states and assembles the lists.
 * The lists and the password config start non-null, so a fresh instance converts to empty results.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.util.ArrayList;

import lib.zte.homecare.entity.DevData.Lock.LockDuressFingerprintInfo;
import lib.zte.homecare.entity.DevData.Lock.LockDuressFingerprintItem;
import lib.zte.homecare.entity.DevData.Lock.LockDuressHelp;
import lib.zte.homecare.entity.DevData.Lock.LockDuressKeyInfo;
import lib.zte.homecare.entity.DevData.Lock.LockFamilyMember;
import lib.zte.homecare.entity.DevData.Lock.LockKey;

public class LockKidnapAlarm {


	private ArrayList<LockKidnapFingerprint> fingerprintKidnapCfg = new ArrayList<LockKidnapFingerprint>();
	private int fingerprintKidnapState;
	private LockKidnapPassword passwordKidnapCfg = new LockKidnapPassword();
	private int passwordKidnapState;
	private ArrayList<LockFamilyPerson> persons = new ArrayList<LockFamilyPerson>();
	private ArrayList<LockKeyInfo> codes = new ArrayList<LockKeyInfo>();

	public LockDuressHelp getLockDuressHelp() {
		LockDuressHelp lockDuressHelp = new LockDuressHelp();

		// getLockDuressKeyInfo returns a new object on each call, so setting enable on it changes
		// only the result, not passwordKidnapCfg. A null config set through setPasswordKidnapCfg
		// would throw NullPointerException here.
		LockDuressKeyInfo lockDuressKeyInfo = getPasswordKidnapCfg()
				.getLockDuressKeyInfo();
		// The int state is sent as text: 1 becomes "1" and 0 becomes "0".
		lockDuressKeyInfo.setEnable(String.valueOf(passwordKidnapState));
		lockDuressHelp.setKeyHelpInfo(lockDuressKeyInfo);

		ArrayList<LockFamilyMember> familyMemberList = new ArrayList<LockFamilyMember>();
		// List order is kept. A null list set through setPersons or setCodes would make these
		// loops throw NullPointerException.
		for (LockFamilyPerson tLockPerson : persons) {
			familyMemberList.add(tLockPerson.getLockFamilyMember());
		}
		lockDuressHelp.setData(familyMemberList);

		ArrayList<LockKey> lockKeyList = new ArrayList<LockKey>();
		for (LockKeyInfo tLockCodeInfo : codes) {
			lockKeyList.add(tLockCodeInfo.getLockKey());

		}
		lockDuressHelp.setLockList(lockKeyList);

		LockDuressFingerprintInfo lockDuressFingerprintInfo = new LockDuressFingerprintInfo();
		lockDuressFingerprintInfo.setEnable(String
				.valueOf(fingerprintKidnapState));

		ArrayList<LockDuressFingerprintItem> itemList = new ArrayList<LockDuressFingerprintItem>();
		// deviceId and uid on the single info object are overwritten on each pass, so they end up
		// holding the last entry's values. For entries whose di are "a" then "b", deviceId ends as
		// "b". An empty list leaves both unset.
		for (LockKidnapFingerprint lockDuressfingerprint : fingerprintKidnapCfg) {
			lockDuressFingerprintInfo.setDeviceId(lockDuressfingerprint.getDi());
			lockDuressFingerprintInfo.setUid(lockDuressfingerprint.getUid());
			itemList.add(lockDuressfingerprint.getLockDuressfingerprintItem());
		}
		lockDuressFingerprintInfo.setItem(itemList);
		lockDuressHelp.setFingerHelpInfo(lockDuressFingerprintInfo);

		return lockDuressHelp;
	}

	public ArrayList<LockKeyInfo> getCodes() {
		return codes;
	}

	public ArrayList<LockKidnapFingerprint> getFingerprintKidnapCfg() {
		return fingerprintKidnapCfg;
	}

	public int getFingerprintKidnapState() {
		return fingerprintKidnapState;
	}

	public LockKidnapPassword getPasswordKidnapCfg() {
		return passwordKidnapCfg;
	}

	public int getPasswordKidnapState() {
		return passwordKidnapState;
	}

	public ArrayList<LockFamilyPerson> getPersons() {
		return persons;
	}

	public void setCodes(ArrayList<LockKeyInfo> codes) {
		this.codes = codes;
	}

	public void setFingerprintKidnapCfg(
			ArrayList<LockKidnapFingerprint> fingerprintKidnapCfg) {
		this.fingerprintKidnapCfg = fingerprintKidnapCfg;
	}

	public void setFingerprintKidnapState(int fingerprintKidnapState) {
		this.fingerprintKidnapState = fingerprintKidnapState;
	}

	public void setPasswordKidnapCfg(LockKidnapPassword passwordKidnapCfg) {
		this.passwordKidnapCfg = passwordKidnapCfg;
	}

	public void setPasswordKidnapState(int passwordKidnapState) {
		this.passwordKidnapState = passwordKidnapState;
	}

	public void setPersons(ArrayList<LockFamilyPerson> persons) {
		this.persons = persons;
	}

}
