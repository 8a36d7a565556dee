/*
 * Represents one device video message: content, params, read state and a local delete flag.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public class HelloVideo implements Serializable {
	private String atime;
	private String content;
	private String id;
	private String oid;
	private HelloVideoParams params;
	private String ctime;
	private boolean toDelete = false;

		
	//atime有值且不为"0"时表示已读，否则为未读
	public boolean getIsread(){
		// A null atime or "0" means unread; for example "5" gives true, while "0" and null give
		// false.
		if (atime != null){
			if (!atime.equals("0")){
				return true;
			}
			return false;
		}
		return false;
	}
	public  void SetRead()
	{
		// Any value other than "0" marks the message read in getIsread; this changes only the
		// local object.
		atime = "1";
	}
	
	public String getContent() {
		return content;
	}

	public String getID() {
		return id;
	}
	
	public String getOid() {
		return oid;
	}
	
	public HelloVideoParams getParams() {
		return params;
	}
	
	public String getTs() {
		return ctime;
	}

	public boolean isToDelete() {
		return toDelete;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
	
	public void setToDelete(boolean toDelete) {
		this.toDelete = toDelete;
	}
	
}
