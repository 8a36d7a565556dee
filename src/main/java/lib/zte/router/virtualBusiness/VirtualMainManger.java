/*
 * Stands in for a WAN status query with fixed data. getWanState parses a canned JSON-RPC reply and
 * rewrites its UpRate and DownRate entries with random rates. It then posts the reply to the
 * caller's Handler as a successful ZNetResult. The one instance lives in a static field:
 * getInstance creates it on first use and clear drops it.
 */
package lib.zte.router.virtualBusiness;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

import lib.zte.router.business.MainActivityManger;
import lib.zte.router.logic.SmartAPI;
import lib.zte.router.util.ZNetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualMainManger extends MainActivityManger{
    public static VirtualMainManger instance;
    public static VirtualMainManger getInstance() {
        if (instance == null) {
            instance = new VirtualMainManger();
        }
        return instance;
    }

    @Override
    public boolean getWanState(final Handler handler, final String wanName)
    {
        Random rand = new Random();
        JSONObject json = null;
        try {
            // Canned WAN status; the up/down rates are filled with random values below
            json = new JSONObject("{\"result\": [\n" +
                    "{\"ParamList\": [\n" +
                    "{\"Name\": \"Upstream\",\"Value\": \"616137\"},\n" +
                    "{\"Name\": \"Downstream\",\"Value\": \"11919500\"},\n" +
                    "{\"Name\": \"V4Status\",\"Value\": \"1\"},\n" +
                    "{\"Name\": \"UpRate\",\"Value\": \"KB/s\"},\n" +
                    "{\"Name\": \"DownRate\",\"Value\": \"KB/s\"}],\n" +
                    "\"InstName\": \"Device.Connect.1\"}\n" +
                    "],\"jsonrpc\": \"2.0\",\"id\": \"17\"}");
            JSONArray arrayResult = json.getJSONArray("result");
            JSONObject nodeJson = (JSONObject) arrayResult.get(0);
            JSONArray ParamList = nodeJson.getJSONArray("ParamList");
            // Only the entries named UpRate or DownRate are rewritten, matched case-insensitively;
            // the other three keep their literal values.
            for (int i = 0; i < ParamList.length(); i++) {
                JSONObject param = (JSONObject) ParamList.get(i);
                if (param.getString("Name").equalsIgnoreCase("UpRate")
                        || param.getString("Name").equalsIgnoreCase("DownRate")) {
                    // nextInt(1023) yields 0 to 1022, so a draw of 512 gives the value "512KB/s";
                    // a fresh value is drawn on every call.
                    param.put("Value", rand.nextInt(1024 - 1) + "KB/s");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // The reply reaches the caller only through the Handler. With a null handler the data is
        // built and discarded, but true is still returned.
        if (handler != null) {
            Message message = new Message();
            ZNetResult result = new ZNetResult(SmartAPI.SEND_TYPE.SEND_TCP);
            result.resultTpe = ZNetResult.RESULT_TYPE.RESULT_OK;
            result.response = json;
            message.obj = result;
            handler.sendMessage(message);
        }

        return true;
    }

    /**
     * After this, the next getInstance call builds a new instance.
     */
    public static void clear() {
        instance = null;
    }
}
