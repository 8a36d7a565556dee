/*
 * Checks that VirtualCPEParentManage keeps parent-control rules in the virtual router data held by
 * ZTERouterSDK. setUp starts each test from an empty JSON object, and tearDown clears it. The test
 * adds one rule and expects it to be named Device.PCUser.1 and listed in parentInfoDataList. It
 * then edits only the rule's Alias, by that name, and expects the list entry to change.
 */
package lib.zte.router.virtualBusiness;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import lib.zte.router.ZTERouterSDK;

/** Parent-control rules of the virtual router, kept in its data. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class VirtualCPEParentManageTest {
    @Before
    public void setUp() {
        ZTERouterSDK.init(RuntimeEnvironment.getApplication(), null);
        // Clearing first means the test starts only from the empty object set next.
        ZTERouterSDK.clearVertualRouterData();
        // virtual data with no rules yet (no "parentControl" section)
        ZTERouterSDK.setVertualRouterData(new JSONObject());
    }

    @After
    public void tearDown() {
        ZTERouterSDK.clearVertualRouterData();
    }

    @Test
    public void aRuleIsAddedAndRenamed() {
        VirtualCPEParentManage parent = VirtualCPEParentManage.getInstance(null);
        Map<String, String> rule = new HashMap<>();
        rule.put("ChildId", "00:11:22:33:44:55");
        rule.put("Alias", "Tablet");
        rule.put("FilterMode", "1");
        rule.put("Week", "1111100");
        rule.put("StartHour", "20");
        rule.put("StartMin", "00");
        rule.put("EndHour", "07");
        rule.put("EndMin", "00");
        rule.put("Enable", "true");
        AtomicReference<String> added = new AtomicReference<>();
        // The listener records success and the new instance name; the first rule in empty data is
        // expected to get index 1.
        parent.AddParentInst("", rule, (success, instName) -> added.set(success + " " + instName));
        assertEquals("true Device.PCUser.1", added.get());
        assertEquals(1, parent.parentInfoDataList.size());

        // an edit of the alias alone
        Map<String, Map<String, String>> edit = new HashMap<>();
        edit.put("Device.PCUser.1", new HashMap<>(Map.of("Alias", "Kids tablet")));
        // The outer key is the instance name, and the inner map holds only the fields to change;
        // no listener is given.
        parent.EditParentInst(edit, null);
        assertEquals("Kids tablet", parent.parentInfoDataList.get(0).get("Alias"));
    }
}
