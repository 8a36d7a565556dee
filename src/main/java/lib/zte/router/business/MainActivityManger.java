/*
 * Asks the current CPE device for six WAN status parameters of one named instance and passes the
 * caller's Handler along with the request. It returns that get-parameter call's boolean result,
 * and returns false if any exception is printed instead.
 */
package lib.zte.router.business;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivityManger {
	public boolean getWanState(Handler handler, String instanceName)
	{
		try
		{
			Map<String, List<String>> instParmMap = new HashMap<String, List<String>>();
			List<String> parmNameList = new ArrayList<String>();
			parmNameList.add("Upstream");
			parmNameList.add("Downstream");
			parmNameList.add("V4Status");
			parmNameList.add("UpRate");
			parmNameList.add("DownRate");
			parmNameList.add("Type");

			instParmMap.put(instanceName, parmNameList);
			return CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(instParmMap, handler, 3,false,false);
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
