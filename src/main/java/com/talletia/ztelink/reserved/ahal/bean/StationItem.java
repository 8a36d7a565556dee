package com.talletia.ztelink.reserved.ahal.bean;

/**
 * All values are kept as the raw strings from the reply. Numbers such as rssi, speeds and totals
 * are not parsed, so callers must convert them.
 */
public class StationItem extends BeanBase {

	private String	addr_type		= "";
	private String	connect_time	= "";
	/**
	 * The only field without a "" default, so getCreat_time returns null until it is set.
	 */
	private String	creat_time;
	private String	DLSpeed			= "";
	private String	hostname		= "";
	private String	index			= "";
	private String	interface_type	= "";
	private String	ip_addr			= "";
	private String	last_time		= "";
	private String	mac_addr		= "";
	private String	offline_time	= "";
	private String	rssi			= "";
	private String	rx_total		= "";
	private String	ssid_index		= "";
	private String	tx_total		= "";
	private String	type			= "";
	private String	ULSpeed			= "";

	/**
	 * @return the addr_type
	 */
	public String getAddr_type() {
		return addr_type;
	}

	/**
	 * @return the connect_time
	 */
	public String getConnect_time() {
		return connect_time;
	}

	/**
	 * @return the creat_time
	 */
	public String getCreat_time() {
		return creat_time;
	}

	/**
	 * @return the dLSpeed
	 */
	public String getDLSpeed() {
		return DLSpeed;
	}

	/**
	 * @return the hostname
	 */
	public String getHostname() {
		return hostname;
	}

	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @return the interface_type
	 */
	public String getInterface_type() {
		return interface_type;
	}

	/**
	 * @return the ip_addr
	 */
	public String getIp_addr() {
		return ip_addr;
	}

	/**
	 * @return the last_time
	 */
	public String getLast_time() {
		return last_time;
	}

	/**
	 * @return the mac_addr
	 */
	public String getMac_addr() {
		return mac_addr;
	}

	/**
	 * @return the offline_time
	 */
	public String getOffline_time() {
		return offline_time;
	}

	/**
	 * @return the rssi
	 */
	public String getRssi() {
		return rssi;
	}

	/**
	 * @return the rx_total
	 */
	public String getRx_total() {
		return rx_total;
	}

	/**
	 * @return the ssid_index
	 */
	public String getSsid_index() {
		return ssid_index;
	}

	/**
	 * @return the tx_total
	 */
	public String getTx_total() {
		return tx_total;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the uLSpeed
	 */
	public String getULSpeed() {
		return ULSpeed;
	}

	/**
	 * @param addr_type
	 *            the addr_type to set
	 */
	public void setAddr_type(String addr_type) {
		this.addr_type = addr_type;
	}

	/**
	 * @param connect_time
	 *            the connect_time to set
	 */
	public void setConnect_time(String connect_time) {
		this.connect_time = connect_time;
	}

	/**
	 * @param creat_time
	 *            the creat_time to set
	 */
	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}

	/**
	 * @param dLSpeed
	 *            the dLSpeed to set
	 */
	public void setDLSpeed(String dLSpeed) {
		DLSpeed = dLSpeed;
	}

	/**
	 * @param hostname
	 *            the hostname to set
	 */
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * @param interface_type
	 *            the interface_type to set
	 */
	public void setInterface_type(String interface_type) {
		this.interface_type = interface_type;
	}

	/**
	 * @param ip_addr
	 *            the ip_addr to set
	 */
	public void setIp_addr(String ip_addr) {
		this.ip_addr = ip_addr;
	}

	/**
	 * @param last_time
	 *            the last_time to set
	 */
	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	/**
	 * @param mac_addr
	 *            the mac_addr to set
	 */
	public void setMac_addr(String mac_addr) {
		this.mac_addr = mac_addr;
	}

	/**
	 * @param offline_time
	 *            the offline_time to set
	 */
	public void setOffline_time(String offline_time) {
		this.offline_time = offline_time;
	}

	/**
	 * @param rssi
	 *            the rssi to set
	 */
	public void setRssi(String rssi) {
		this.rssi = rssi;
	}

	/**
	 * @param rx_total
	 *            the rx_total to set
	 */
	public void setRx_total(String rx_total) {
		this.rx_total = rx_total;
	}

	/**
	 * @param ssid_index
	 *            the ssid_index to set
	 */
	public void setSsid_index(String ssid_index) {
		this.ssid_index = ssid_index;
	}

	/**
	 * @param tx_total
	 *            the tx_total to set
	 */
	public void setTx_total(String tx_total) {
		this.tx_total = tx_total;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param uLSpeed
	 *            the uLSpeed to set
	 */
	public void setULSpeed(String uLSpeed) {
		ULSpeed = uLSpeed;
	}
}
