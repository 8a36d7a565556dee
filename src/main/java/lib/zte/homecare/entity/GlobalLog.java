/*
 * Keeps process-wide static logs: string maps for app status, network requests and network
 * responses, and a list of VLC status lines, shared by every caller.
 */
package lib.zte.homecare.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalLog {

	public static Map<String, String> appStatus = new HashMap<String, String>();
	public static Map<String, String> networkResponse = new HashMap<String, String>();
	public static Map<String, String> networkRequest = new HashMap<String, String>();
	public static List<String> vlcStatus = new ArrayList<String>();
	
}
