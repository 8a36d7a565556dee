/*
 * Holds one OpFetch for each named lock operation, covering adding, deleting, reading and updating
 * persons and duress settings, as well as renaming, reading events and toggling modes. It carries
 * no logic: every field has a matching getter and setter that store and return the reference as
 * is. Any operation that was never set stays null, so callers must check before using it. It
 * implements Serializable, so serializing an instance with a non-null field also requires OpFetch
 * to be serializable; otherwise Java throws NotSerializableException.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

import lib.zte.homecare.entity.operate.OpFetch;

public class LockLinks implements Serializable {

	 /**
	  * Fields follow the verb in their name (add, del, get, set, update), and each one stays null
	  * until its setter runs.
	  */
	 private OpFetch addFingerprintKidnapCfg;
	 private OpFetch addLockPerson;
	 private OpFetch addPasswordKidnapCfg;
	 private OpFetch addSafegohomeCfg;
	 private OpFetch delFingerprintKidnapCfg;
	 private OpFetch delLockPerson;
	 private OpFetch delPasswordKidnapCfg;
	 private OpFetch delSafegohomeCfg;
	 private OpFetch delete;
	 /**
	  * Fields whose names already start with get produce accessors with a doubled prefix, such as
	  * getGetLockCode and setGetLockCode. Keep that pattern for new fields so each accessor pair
	  * still matches its field name.
	  */
	 private OpFetch getFingerprintKidnapCfg;
	 private OpFetch getKidnapAlarmCfg;
	 private OpFetch getLockAlarmEvent;
	 private OpFetch getLockBriefing;
	 private OpFetch getLockCode;
	 private OpFetch getLockPerson;
	 private OpFetch getLockPersonAndCode;
	 private OpFetch getLockStateEvent;
	 private OpFetch getPasswordKidnapCfg;
	 private OpFetch getRscuploadToken;
	 private OpFetch getSafeGoHomeCfgAndPerson;
	 private OpFetch getSafegohomeCfg;
	 private OpFetch rename;
	 private OpFetch resources;
	 private OpFetch self;
	 /**
	  * Likewise, fields starting with set produce accessors named like getSetLockMode and
	  * setSetLockMode.
	  */
	 private OpFetch setCodeBinding;
	 private OpFetch setFingerprintKidnapEnable;
	 private OpFetch setLockMode;
	 private OpFetch setPasswordKidnapEnable;
	 private OpFetch setPushEnable;
	 private OpFetch setReadflag;
	 private OpFetch updateFingerprintKidnapCfg;
	 private OpFetch updateLockPerson;
	 private OpFetch updatePasswordKidnapCfg;
	 private OpFetch updateSafegohomeCfg;
	 
	/**
	 * Each getter returns the stored OpFetch reference itself, or null when its setter was never
	 * called or was given null.
	 */
	public OpFetch getAddFingerprintKidnapCfg() {
		return addFingerprintKidnapCfg;
	}
	public OpFetch getAddLockPerson() {
		return addLockPerson;
	}
	public OpFetch getAddPasswordKidnapCfg() {
		return addPasswordKidnapCfg;
	}
	public OpFetch getAddSafegohomeCfg() {
		return addSafegohomeCfg;
	}
	public OpFetch getDelFingerprintKidnapCfg() {
		return delFingerprintKidnapCfg;
	}
	public OpFetch getDelLockPerson() {
		return delLockPerson;
	}
	public OpFetch getDelPasswordKidnapCfg() {
		return delPasswordKidnapCfg;
	}
	public OpFetch getDelSafegohomeCfg() {
		return delSafegohomeCfg;
	}
	public OpFetch getDelete() {
		return delete;
	}
	public OpFetch getGetFingerprintKidnapCfg() {
		return getFingerprintKidnapCfg;
	}
	public OpFetch getGetKidnapAlarmCfg() {
		return getKidnapAlarmCfg;
	}
	public OpFetch getGetLockAlarmEvent() {
		return getLockAlarmEvent;
	}
	public OpFetch getGetLockBriefing() {
		return getLockBriefing;
	}
	public OpFetch getGetLockCode() {
		return getLockCode;
	}
	public OpFetch getGetLockPerson() {
		return getLockPerson;
	}
	public OpFetch getGetLockPersonAndCode() {
		return getLockPersonAndCode;
	}
	public OpFetch getGetLockStateEvent() {
		return getLockStateEvent;
	}
	public OpFetch getGetPasswordKidnapCfg() {
		return getPasswordKidnapCfg;
	}
	public OpFetch getGetRscuploadToken() {
		return getRscuploadToken;
	}
	/**
	 * getGetSafeGoHomeCfgAndPerson and getGetSafegohomeCfg differ in letter case as well as suffix
	 * ("SafeGoHome" versus "Safegohome"), so any lookup by name must match each one exactly.
	 */
	public OpFetch getGetSafeGoHomeCfgAndPerson() {
		return getSafeGoHomeCfgAndPerson;
	}
	public OpFetch getGetSafegohomeCfg() {
		return getSafegohomeCfg;
	}
	public OpFetch getRename() {
		return rename;
	}
	public OpFetch getResources() {
		return resources;
	}
	public OpFetch getSelf() {
		return self;
	}
	public OpFetch getSetCodeBinding() {
		return setCodeBinding;
	}
	public OpFetch getSetFingerprintKidnapEnable() {
		return setFingerprintKidnapEnable;
	}
	public OpFetch getSetLockMode() {
		return setLockMode;
	}
	public OpFetch getSetPasswordKidnapEnable() {
		return setPasswordKidnapEnable;
	}
	public OpFetch getSetPushEnable() {
		return setPushEnable;
	}
	public OpFetch getSetReadflag() {
		return setReadflag;
	}
	public OpFetch getUpdateFingerprintKidnapCfg() {
		return updateFingerprintKidnapCfg;
	}
	public OpFetch getUpdateLockPerson() {
		return updateLockPerson;
	}
	public OpFetch getUpdatePasswordKidnapCfg() {
		return updatePasswordKidnapCfg;
	}
	public OpFetch getUpdateSafegohomeCfg() {
		return updateSafegohomeCfg;
	}
	/**
	 * Each setter stores the given reference without any check, and passing null clears that
	 * operation.
	 */
	public void setAddFingerprintKidnapCfg(OpFetch addFingerprintKidnapCfg) {
		this.addFingerprintKidnapCfg = addFingerprintKidnapCfg;
	}
	public void setAddLockPerson(OpFetch addLockPerson) {
		this.addLockPerson = addLockPerson;
	}
	public void setAddPasswordKidnapCfg(OpFetch addPasswordKidnapCfg) {
		this.addPasswordKidnapCfg = addPasswordKidnapCfg;
	}
	public void setAddSafegohomeCfg(OpFetch addSafegohomeCfg) {
		this.addSafegohomeCfg = addSafegohomeCfg;
	}
	public void setDelFingerprintKidnapCfg(OpFetch delFingerprintKidnapCfg) {
		this.delFingerprintKidnapCfg = delFingerprintKidnapCfg;
	}
	public void setDelLockPerson(OpFetch delLockPerson) {
		this.delLockPerson = delLockPerson;
	}
	public void setDelPasswordKidnapCfg(OpFetch delPasswordKidnapCfg) {
		this.delPasswordKidnapCfg = delPasswordKidnapCfg;
	}
	public void setDelSafegohomeCfg(OpFetch delSafegohomeCfg) {
		this.delSafegohomeCfg = delSafegohomeCfg;
	}
	public void setDelete(OpFetch delete) {
		this.delete = delete;
	}
	public void setGetFingerprintKidnapCfg(OpFetch getFingerprintKidnapCfg) {
		this.getFingerprintKidnapCfg = getFingerprintKidnapCfg;
	}
	public void setGetKidnapAlarmCfg(OpFetch getKidnapAlarmCfg) {
		this.getKidnapAlarmCfg = getKidnapAlarmCfg;
	}
	public void setGetLockAlarmEvent(OpFetch getLockAlarmEvent) {
		this.getLockAlarmEvent = getLockAlarmEvent;
	}
	public void setGetLockBriefing(OpFetch getLockBriefing) {
		this.getLockBriefing = getLockBriefing;
	}
	public void setGetLockCode(OpFetch getLockCode) {
		this.getLockCode = getLockCode;
	}
	public void setGetLockPerson(OpFetch getLockPerson) {
		this.getLockPerson = getLockPerson;
	}
	public void setGetLockPersonAndCode(OpFetch getLockPersonAndCode) {
		this.getLockPersonAndCode = getLockPersonAndCode;
	}
	public void setGetLockStateEvent(OpFetch getLockStateEvent) {
		this.getLockStateEvent = getLockStateEvent;
	}
	public void setGetPasswordKidnapCfg(OpFetch getPasswordKidnapCfg) {
		this.getPasswordKidnapCfg = getPasswordKidnapCfg;
	}
	public void setGetRscuploadToken(OpFetch getRscuploadToken) {
		this.getRscuploadToken = getRscuploadToken;
	}
	/**
	 * The same case difference between SafeGoHome and Safegohome applies to these setter names.
	 */
	public void setGetSafeGoHomeCfgAndPerson(OpFetch getSafeGoHomeCfgAndPerson) {
		this.getSafeGoHomeCfgAndPerson = getSafeGoHomeCfgAndPerson;
	}
	public void setGetSafegohomeCfg(OpFetch getSafegohomeCfg) {
		this.getSafegohomeCfg = getSafegohomeCfg;
	}
	public void setRename(OpFetch rename) {
		this.rename = rename;
	}
	public void setResources(OpFetch resources) {
		this.resources = resources;
	}
	public void setSelf(OpFetch self) {
		this.self = self;
	}
	public void setSetCodeBinding(OpFetch setCodeBinding) {
		this.setCodeBinding = setCodeBinding;
	}
	public void setSetFingerprintKidnapEnable(OpFetch setFingerprintKidnapEnable) {
		this.setFingerprintKidnapEnable = setFingerprintKidnapEnable;
	}
	public void setSetLockMode(OpFetch setLockMode) {
		this.setLockMode = setLockMode;
	}
	public void setSetPasswordKidnapEnable(OpFetch setPasswordKidnapEnable) {
		this.setPasswordKidnapEnable = setPasswordKidnapEnable;
	}
	public void setSetPushEnable(OpFetch setPushEnable) {
		this.setPushEnable = setPushEnable;
	}
	public void setSetReadflag(OpFetch setReadflag) {
		this.setReadflag = setReadflag;
	}
	public void setUpdateFingerprintKidnapCfg(OpFetch updateFingerprintKidnapCfg) {
		this.updateFingerprintKidnapCfg = updateFingerprintKidnapCfg;
	}
	public void setUpdateLockPerson(OpFetch updateLockPerson) {
		this.updateLockPerson = updateLockPerson;
	}
	public void setUpdatePasswordKidnapCfg(OpFetch updatePasswordKidnapCfg) {
		this.updatePasswordKidnapCfg = updatePasswordKidnapCfg;
	}
	/**
	 * Adding an operation means adding a field, a getter and a setter in this same style, since
	 * nothing in this class generates them.
	 */
	public void setUpdateSafegohomeCfg(OpFetch updateSafegohomeCfg) {
		this.updateSafegohomeCfg = updateSafegohomeCfg;
	}

}
