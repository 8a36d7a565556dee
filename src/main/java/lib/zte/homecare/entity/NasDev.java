/*
 * Holds a network storage device's connection strings, such as host name, IP, MAC, protocol and
 * disk credentials, plus a list of mount directory names.
 */
package lib.zte.homecare.entity;

import java.util.ArrayList;
import java.util.List;

public class NasDev {
	
	private String isAnnoymous;
	private String isConn;
	private String isHostName;
	private String isIP;
	private String isMac;
	private String isProtocol;
	/**
	 * Created empty and public; GetMntDirList returns this same list, so changes made through it
	 * show here.
	 */
	public List<String>  iMntDirName = new ArrayList<String>();	
	/**
	 * Start as empty strings rather than null until a setter runs.
	 */
	private String    diskPassword = "";
	private String    diskUsername = "";
	
	
	public String GetAnnoymous() { return isAnnoymous; }
	public String GetHostName() { return isHostName; }
	public String GetIP() { return isIP; }
	public String GetMAC() { return isMac; }
	public List<String> GetMntDirList() { return iMntDirName; }
	public String GetProtocol() { return isProtocol; }
	public String GetdiskPassword() { return diskPassword; }
	public String GetdiskUsername() { return diskUsername; }
	public String GetisConn() { return isConn; }
	
	public void setAnnoymous(String isAnnoymous){
		this.isAnnoymous = isAnnoymous;
	}
	public void setHostName(String isHostName){
		this.isHostName = isHostName;
	}
	public void setIP(String isIP){
		this.isIP = isIP;
	}
	public void setMAC(String isMac){
		this.isMac = isMac;
	}
	/**
	 * Appends instead of replacing: calling it with "a" then "b" leaves two entries, and repeated
	 * names are kept.
	 */
	public void setMntDirName(String mntDirName){
		this.iMntDirName.add(mntDirName);
	}
	public void setProtocol(String isProtocol){
		this.isProtocol = isProtocol;
	}
	public void setdiskPassword(String diskPassword){
		this.diskPassword = diskPassword;
	}
	public void setdiskUsername(String diskUsername){
		this.diskUsername = diskUsername;
	}
	public void setisConn(String isConn){
		this.isConn = isConn;
	}
	
	
}
