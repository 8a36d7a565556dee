/*
 * Serializable model of a security host that holds identity and network strings, online and
 * defence status, base settings, one list per sensor kind and event messages. Every list and the
 * settings object are created with the host, so a fresh host returns empty lists and default
 * settings instead of null. Getters hand out the live objects and setters store the passed
 * reference, so changes made through either are seen by the host.
 */
package lib.zte.homecare.entity.sechost;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lib.zte.homecare.entity.emc.EventMessage;

public final class SecHost implements Serializable {
	private int odm = 2;
	private String name; // 设备名字
	private String oid;
	/**
	 * Starts as an empty string, unlike the other strings here, which stay null until set.
	 */
	private String gwmac = ""; // 网关 mac 地址
	private String localip; // 本机 ip 地址
	private String localipmask; // 本机 ipmask
	private String fwversion; // 本机 firmwre 版本号
	private String blversion; // 本机 bootloader 版本号
	private String vender; // 厂商
	private String type; // 设备型号
	private String xsn; // 设备序列号
	
	/**
	 * A new host reads as offline (0) and disarmed, with defence status Unset (1).
	 */
	private int onlinestatus = OnlineStatus.OFFLINE; //本机的在线状态
	private int defencestatus = DefenceStatus.Unset; //主机防区状态
	private SecHostBaseSetting baseSetting = new SecHostBaseSetting();

	/**
	 * The getter returns this list itself, not a copy, so adding through getDoorlocks() changes
	 * this host, and the same holds for the other five sensor lists.
	 */
	private List<DoorlockSensor> doorlocks = new ArrayList<DoorlockSensor>();
	private List<IrDASensor> irdas = new ArrayList<IrDASensor>();
	private List<SOSSensor> soss = new ArrayList<SOSSensor>();
	private List<RmtCtrlSensor> rmtctrls = new ArrayList<RmtCtrlSensor>();
	private List<SmokeSensor> smokes = new ArrayList<SmokeSensor>();
	private List<GasSensor> gass = new ArrayList<GasSensor>();
	/**
	 * Host battery starts at FULL (5).
	 */
	private int powerlevel = PowerLevel.FULL;
	
	/**
	 * The field is named message but is reached through getMessages and setMessages.
	 */
	private List<EventMessage>  message = new ArrayList<EventMessage>();

	public SecHostBaseSetting getBaseSetting() {
		return baseSetting;
	}

	public String getBlversion() {
		return blversion;
	}

	public int getDefencestatus() {
		return defencestatus;
	}

	public List<DoorlockSensor> getDoorlocks() {
		return doorlocks;
	}

	public String getFwversion() {
		return fwversion;
	}

	public List<GasSensor> getGass() {
		return gass;
	}

	public String getGwmac() {
		return gwmac;
	}

	public List<IrDASensor> getIrdas() {
		return irdas;
	}

	public String getLocalip() {
		return localip;
	}

	public String getLocalipmask() {
		return localipmask;
	}

	public String getName() {
		return name;
	}

	public int getOdm() {
		return odm;
	}

	public String getOid() {
		return oid;
	}

	public int getOnlinestatus() {
		return onlinestatus;
	}

	public int getPowerlevel() {
		return powerlevel;
	}

	public List<RmtCtrlSensor> getRmtctrls() {
		return rmtctrls;
	}

	public List<SmokeSensor> getSmokes() {
		return smokes;
	}

	public List<SOSSensor> getSoss() {
		return soss;
	}

	public String getType() {
		return type;
	}

	public String getVender() {
		return vender;
	}

	public String getXsn() {
		return xsn;
	}

	/**
	 * Stores whatever is passed, including null, after which getBaseSetting returns null instead
	 * of defaults.
	 */
	public void setBaseSetting(SecHostBaseSetting baseSetting) {
		this.baseSetting = baseSetting;
	}

	public void setBlversion(String blversion) {
		this.blversion = blversion;
	}

	public void setDefencestatus(int defencestatus) {
		this.defencestatus = defencestatus;
	}

	/**
	 * Replaces the list reference without copying, so passing null here makes getDoorlocks return
	 * null.
	 */
	public void setDoorlocks(List<DoorlockSensor> doorlocks) {
		this.doorlocks = doorlocks;
	}

	public void setFwversion(String fwversion) {
		this.fwversion = fwversion;
	}

	public void setGass(List<GasSensor> gass) {
		this.gass = gass;
	}

	public void setGwmac(String gwmac) {
		this.gwmac = gwmac;
	}

	public void setIrdas(List<IrDASensor> irdas) {
		this.irdas = irdas;
	}

	public void setLocalip(String localip) {
		this.localip = localip;
	}

	public void setLocalipmask(String localipmask) {
		this.localipmask = localipmask;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOdm(int odm) {
		this.odm = odm;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOnlinestatus(int onlinestatus) {
		this.onlinestatus = onlinestatus;
	}

	public void setPowerlevel(int powerlevel) {
		this.powerlevel = powerlevel;
	}

	public void setRmtctrls(List<RmtCtrlSensor> rmtctrls) {
		this.rmtctrls = rmtctrls;
	}

	public void setSmokes(List<SmokeSensor> smokes) {
		this.smokes = smokes;
	}

	public void setSoss(List<SOSSensor> soss) {
		this.soss = soss;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVender(String vender) {
		this.vender = vender;
	}

	
	public List<EventMessage> getMessages() {
		return message;
	}

	public void setMessages(List<EventMessage> messages) {
		this.message = messages;
	}
	
}
