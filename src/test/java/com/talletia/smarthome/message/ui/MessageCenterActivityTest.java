/*
 * Drives the message centre under Robolectric by feeding message lists through the backend's
 * messageList, then checks the groups, children and intents the activity builds from them. The
 * first two tests push lists straight into messageList. The third signs a fresh account in against
 * the stub cloud and waits for the activity to load that account's messages itself. It then
 * follows a group into MessageChildActivity and deletes one message. The last test builds
 * MessageWebViewActivity from a hand-made intent.
 */
package com.talletia.smarthome.message.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.smarthome.R;
import com.talletia.smarthome.message.MessageCenterController;
import com.talletia.smarthome.ui.home.HomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

import stubs.hosts.CommonCloud;

import lib.zte.homecare.entity.emc.EventMessage;

/** The message centre's groups, open and delete; the detail list and the web viewer it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Joins the JSON objects into one array text with Arrays.toString, so two arguments give
     * "[{...}, {...}]", and lets Gson parse it leniently, which accepts the unquoted keys and
     * single quotes used below; no arguments give "[]" and an empty list.
     */
    private static List<EventMessage> messages(String... json) {
        return Arrays.asList(new Gson().fromJson(Arrays.toString(json), EventMessage[].class));
    }

    /**
     * Three messages that differ in cate, action and ctime; only DEVICE carries an oid, and that
     * oid becomes its group key.
     */
    private static final String SYSTEM = "{id:'S1',cate:90,action:9001,params:{},ctime:1}";
    private static final String DEVICE = "{id:'D1',cate:20,action:2010,params:{oid:'CAM1',oname:'Door'},ctime:2}";
    private static final String ADVERT = "{id:'A1',cate:95,action:9510,params:{},ctime:3}";

    @Test
    public void groupsOpenAndDelete() {
        HomeActivityTest.started();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        AppMainBackend.getInstance().messageList.setValue(messages(DEVICE, SYSTEM, ADVERT));
        // Groups come out as system, advert, then the device oid, whatever order the messages
        // arrive in: DEVICE was passed first here.
        assertEquals(Arrays.asList(center.systemKEY, center.advertKEY, "CAM1"), center.groups);
        // an advert-only list after one with system messages
        AppMainBackend.getInstance().messageList.setValue(messages(ADVERT));
        // The system group of the previous list must not linger: only the advert group remains.
        assertEquals(Arrays.asList(center.advertKEY), center.groups);

        AppMainBackend.getInstance().messageList.setValue(messages(SYSTEM, DEVICE));
        // the system message opens the detail list by message id
        center.expandableListView.performItemClick(null, 1, 0);
        // Robolectric records the intent rather than starting the activity, so its action and
        // extras can be read here.
        Intent child = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageCenterController.ACTION_CHILD, child.getAction());
        assertEquals("S1", child.getStringExtra("emid"));
        assertEquals(90, child.getIntExtra("cate", 0));
        // the manifest routes it to the detail list
        assertEquals(MessageChildActivity.class.getName(), center.getPackageManager().resolveActivity(child, 0).activityInfo.name);

        // each delete asks again, for the message long-pressed this time
        MessageCenterChildItemView row = (MessageCenterChildItemView) center.mAdapter.getChildView(1, 0, true, null, center.expandableListView);
        // Long-pressing the swipe layout of group 1's first row, the CAM1 message given the group
        // order asserted above, shows the popup menu.
        row.findViewById(R.id.swipeLy).performLongClick();
        // Fires the menu's delete item directly, which sets removeDialog.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        android.app.Dialog first = center.removeDialog;
        first.dismiss();
        row = (MessageCenterChildItemView) center.mAdapter.getChildView(0, 0, true, null, center.expandableListView);
        row.findViewById(R.id.swipeLy).performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        // Identity, not equality: the second delete must produce a new dialog object rather than
        // show the first one again.
        assertNotSame(first, center.removeDialog);
    }

    @Test
    public void aShareMessageAfterASystemMessageIsListed() {
        HomeActivityTest.started();
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        AppMainBackend.getInstance().messageList.setValue(messages(SYSTEM, "{id:'S2',cate:90,action:9020,params:{},ctime:4}"));
        // Both messages share cate 90 but differ in action, and both must land in the system
        // group.
        assertEquals(2, center.children.get(center.systemKEY).size());
    }

    @Test
    public void aGroupListsItsMessagesAndADeletedOneIsGone() throws Exception {
        // A per-run account name: "135" plus the nanoTime remainder zero-padded to eight digits,
        // so a remainder of 42 gives "00000042". This keeps the stub cloud's entry apart from
        // other tests' accounts.
        String phone = "135" + String.format("%08d", System.nanoTime() % 100_000_000L);
        JsonArray events = new JsonArray();
        events.add(JsonParser.parseString("{id:'S7',cate:90,action:9010,params:{},ctime:7}"));
        events.add(JsonParser.parseString("{id:'S8',cate:90,action:9010,params:{},ctime:8}"));
        // The stub cloud serves these two events for this account once it is signed in.
        CommonCloud.MESSAGES.put(phone, events);
        AppMainBackendTest.signIn(phone);
        try {
            HomeActivityTest.await(AppMainBackend.getInstance()::hasSignInfo);
            MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
            // the server info arrives as at a region change, and brings the summary with it (this
            // account's, not one that an earlier test left in the list)
            AppMainBackend.getInstance().clearServerInfo();
            // Waits for exactly this account's two messages, S7 first, as the cloud listed them.
            HomeActivityTest.await(() -> center.children.containsKey(center.systemKEY) && center.children.get(center.systemKEY).size() == 2
                    && "S7".equals(center.children.get(center.systemKEY).get(0).getId()));

            // the group opens its detail list, which the cloud fills with the group's messages
            center.expandableListView.performItemClick(null, center.groups.indexOf(center.systemKEY) + 1, 0);
            // Builds the detail list from the intent the click started, so it sees the emid and
            // cate extras the centre set.
            MessageChildActivity child = Robolectric.buildActivity(MessageChildActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
            android.widget.ListView list = child.findViewById(R.id.message_list);
            // The detail list is filled from the cloud, so its count is awaited rather than read
            // at once.
            HomeActivityTest.await(() -> list.getAdapter().getCount() == 2);

            // one deleted is gone from the group
            int group = center.groups.indexOf(center.systemKEY);
            MessageCenterChildItemView row = (MessageCenterChildItemView) center.mAdapter.getChildView(group, 0, true, null, center.expandableListView);
            // Read before deleting, because the children list changes once the delete completes.
            String deleted = center.children.get(center.systemKEY).get(0).getId();
            row.findViewById(R.id.swipeLy).performLongClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
            center.removeDialog.findViewById(R.id.ok_action).performClick();
            HomeActivityTest.await(() -> center.children.get(center.systemKEY).size() == 1);
            // The surviving message must be the other one, not the deleted id reloaded.
            assertNotEquals(deleted, center.children.get(center.systemKEY).get(0).getId());
        } finally {
            // signed out again, as later tests expect to start
            LoginDataManager.getInstance().logout();
            // Runs work the logout posted to the main looper before the next test starts.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void webViewerLoadsThePageWithItsScriptObject() {
        Intent intent = new Intent(MessageCenterController.ACTION_WEB).putExtra("url", "https://help-asia.cloud.example:28001/iui/faq.html")
                .putExtra("title", "FAQ");
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), MessageWebViewActivity.class);
        MessageWebViewActivity web = Robolectric.buildActivity(MessageWebViewActivity.class, intent).setup().get();
        // Runs whatever setup posted to the main looper, so a posted page load has happened before
        // it is checked.
        ShadowLooper.idleMainLooper();
        WebView view = web.findViewById(R.id.webview_content);
        assertEquals("https://help-asia.cloud.example:28001/iui/faq.html", shadowOf(view).getLastLoadedUrl());
        // Non-null only if the activity registered a JavaScript interface under the name
        // SquareObj.
        assertNotNull(shadowOf(view).getJavascriptInterface("SquareObj"));
        assertEquals("FAQ", web.getSupportActionBar().getTitle().toString());
    }
}
