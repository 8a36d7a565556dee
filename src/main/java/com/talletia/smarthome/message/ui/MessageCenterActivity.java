/*
 * Shows the message list as an expandable list grouped by source: a system group first, then an
 * advert group, then one group per device oid, all kept expanded. reflashListSummary rebuilds the
 * list from BaseViewModel.messageList on each LiveData change and on resume. The adapter reads
 * only the groups, children and onames fields that this rebuild fills. Tapping a message turns its
 * params into a Bundle, asks MessageCenterController for the Intent to start, and then asks the
 * server to mark the message read. The swipe item views offer delete, which first asks for
 * confirmation. A successful read or remove response makes AppMainBackend fetch the message list
 * again. Open swipe items are tracked so that a touch elsewhere closes them instead of acting.
 */
package com.talletia.smarthome.message.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.adv.Constant;
import com.talletia.common.adv.DialogManager;
import com.talletia.common.adv.NoticeType;
import com.talletia.common.adv.Operator;
import com.talletia.common.adv.SystemNoticeOperator;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.Utils;
import com.talletia.slui.AlertDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.message.MessageCenterController;
import com.talletia.smarthome.ui.home.BaseViewModel;
import com.welvitor.homecare.entity.DevHost.DevHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.emc.EMAction;
import lib.zte.homecare.entity.emc.EMCate;
import lib.zte.homecare.entity.emc.EventMessage;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

public class MessageCenterActivity extends BaseHomeActivity implements ResponseListener {
    private static final String TAG = "MessageCenterActivity";

    /**
     * Holds the group keys in display order: systemKEY at index 0 when present, advertKEY after
     * it, then device oids in the order first seen.
     */
    public final ArrayList<String> groups = new ArrayList<String>();
    /**
     * Holds the messages for each group key. It is filled together with groups, so every key in
     * groups has a list.
     */
    public final Map<String, ArrayList<EventMessage>> children = new HashMap<String, ArrayList<EventMessage>>();
    /**
     * Holds the display names by oid for group headers. reflashListSummary adds to it but never
     * clears it, so names from earlier refreshes stay.
     */
    public final Map<String, String> onames = new HashMap<String, String>();
    public ExpandableListView expandableListView;
    public MessageExpandableListAdapter mAdapter;
    public View empty;
    public Handler handler;
    public AlertDialog removeDialog;
    /**
     * Set when the system group is inserted during a rebuild. It sends the advert group to index 1
     * instead of 0.
     */
    public boolean IsHaveSystem;
    /**
     * systemKEY and advertKEY are localized strings set in onCreate. They are used both as group
     * keys and, through the fallback in getGroupView, as header text.
     */
    public String systemKEY;
    public String advertKEY;
    private DialogManager dialogManager;
    /**
     * Holds every child view bound since the last rebuild. It is used as a set, since the value is
     * always true, to find swipe items that are open.
     */
    private final Map<MessageCenterChildItemView, Boolean> mChildItemsView =
            new HashMap<MessageCenterChildItemView, Boolean>();

    /**
     * Routes a swipe item's delete, archive and body taps to the confirmation dialog, the read
     * request and the detail launch.
     */
    private final MessageCenterChildItemView.OnChildItemListener myclickListener =
            new MessageCenterChildItemView.OnChildItemListener() {

                @Override
                public void onDelClicked(int groupPosition, int childPosition) {
                    showPopwindow(groupPosition, childPosition);
                }

                @Override
                public void onArchiveClicked(int groupPosition, int childPosition) {
                    setArchEmcRead(groupPosition, childPosition);
                }

                @Override
                public void onChildClicked(int groupPosition, int childPosition) {
                    childClicked(groupPosition, childPosition);
                }
            };
    public BaseViewModel viewModel;
    public Observer<List<EventMessage>> messageListener = new Observer<List<EventMessage>>() {
        @Override
        public void onChanged(List<EventMessage> messages) {
            // Reads the current value from viewModel rather than using the argument passed in.
            reflashListSummary(viewModel.messageList.getValue());
        }
    };
    private final ExpandableListView.OnChildClickListener childClicked = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView expandableListView, View view,
                                    int groupPosition, int childPosition, long id) {
            childClicked(groupPosition, childPosition);
            setArchEmcRead(groupPosition, childPosition);
            // Returning true tells the list that the click is handled, so no default handling
            // runs.
            return true;
        }
    };

    /**
     * Opens the detail of the message at the given positions. Nothing happens while any swipe item
     * is open, so that tap only closes it. Every param of the message is copied into the Bundle as
     * a String. For the system group, oid is dropped and the message id is sent as emid, so the
     * Intent names no device. Any exception, such as one from a stale position, is printed and
     * ignored.
     */
    private void childClicked(int groupPosition, int childPosition) {
        try {
            if (hasOpenChildItems()) {
                return;
            }
            String group = groups.get(groupPosition);
            ArrayList<EventMessage> childInfo = children.get(groups.get(groupPosition));
            if (childInfo == null)
                return;
            EventMessage entity = childInfo.get(childPosition);

            Bundle bundle = new Bundle();
            if (null != entity.getParams()) {
                for (Map.Entry<String, String> entry : entity.getParams()
                        .entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            if (group.equals(systemKEY)) {
                bundle.remove("oid");
                bundle.putString("emid", entity.getId());
            }

            Intent intent = MessageCenterController.getJumpIntentForDetail(MessageCenterActivity.this, entity.getAction(), bundle);
            if (intent != null) {
                startActivity(intent);
            }
            setArchEmcRead(groupPosition, childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        handler = new Handler();
        expandableListView = (ExpandableListView) findViewById(R.id.expand_list);
        empty = findViewById(R.id.expand_list_empty);
        expandableListView.setEmptyView(empty);
        expandableListView.setGroupIndicator(null);
        mAdapter = new MessageExpandableListAdapter();
        expandableListView.setAdapter(mAdapter);
        expandableListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch when at least one swipe item was open and has
                // just been closed.
                return findAndcloseChildItems();
            }
        });
        expandableListView.setOnChildClickListener(childClicked);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView,
                                        View view, int group, long id) {
                // Consuming every group click keeps the groups from collapsing.
                return true;
            }
        });
        // Registers the system notice operator for the MessageCenter notice type. addDialog also
        // clears the new-message flag.
        addDialog(new SystemNoticeOperator(MessageCenterActivity.this, NoticeType.MessageCenter));
    }

    /**
     * Rebuilds groups and children from scratch and then refreshes the list; a null list leaves it
     * empty. Messages without an oid, and SHARE_CAMERA messages, are not device messages. They go
     * to advertKEY when cate is ADVERT and to systemKEY otherwise. Example: device A, a system
     * notice, an advert and device B give the groups [system, advert, A, B]. An advert seen before
     * any system message is put at index 0, then pushed to index 1 when the system group is
     * inserted.
     */
    private void reflashListSummary(List<EventMessage> messages) {
        // Views bound to the old data are forgotten here. getChildView registers them again as
        // they are bound.
        mChildItemsView.clear();

        groups.clear();
        children.clear();
        IsHaveSystem = false;
        if (null != messages) {
            for (EventMessage entity : messages) {
                boolean isDev = true;
                if (!entity.getParams().containsKey("oid") || entity.getAction() == EMAction.SHARE_CAMERA) {
                    isDev = false;
                }
                // The header name prefers the bound device's current name and falls back to the
                // oname carried in the message.
                if (entity.getParams().containsKey("oname") && isDev) {
                    String oid = entity.getParams().get("oid");
                    ZDevHost dev = AppMainBackend.getInstance().getGuwangBondDeviceByOid(oid);
                    if (null != dev) {
                        onames.put(oid, dev.getName());
                    } else {
                        onames.put(oid, entity.getParams().get("oname"));
                    }
                }
                String group = "";
                if (isDev) {
                    group = entity.getParams().get("oid");
                } else if (entity.getCate() == EMCate.ADVERT) {
                    group = advertKEY;
                } else {
                    group = systemKEY;
                }
                // This check adds each group key only once.
                if (!groups.contains(group)) {
                    if (systemKEY.equals(group)) {
                        groups.add(0, group);
                        IsHaveSystem = true;
                    } else if (advertKEY.equals(group)) {
                        if (IsHaveSystem) {
                            groups.add(1, group);
                        } else {
                            groups.add(0, group);
                        }
                    } else {
                        groups.add(group);
                    }
                }
                if (!children.containsKey(group))
                    children.put(group, new ArrayList<EventMessage>());

                // Only the newest message of this action is kept in its group
                if (entity.getAction() == EMAction.SHARE_CAMERA) {
                    if (!hasAction(children.get(group), entity.getAction())) {
                        children.get(group).add(entity);
                    } else {
                        // Action 9020 is added when the group holds no 9020 entry, or replaces an older
                        // 9020 entry, which then moves to the end of the list. Otherwise it is dropped.
                        // The break right after remove is required: going on with the for-each
                        // after the list changes throws ConcurrentModificationException.
                        for (EventMessage item : children.get(group)) {
                            if (item.getAction() == entity.getAction() && item.getCtime() < entity.getCtime()) {
                                children.get(group).remove(item);
                                children.get(group).add(entity);
                                break;
                            }
                        }
                    }
                } else {
                    children.get(group).add(entity);
                }
            }
        }
        // Collapsing and then expanding each group keeps every group open after the data changes.
        for (int i = 0; i < groups.size(); i++) {
            expandableListView.collapseGroup(i);
            expandableListView.expandGroup(i);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Scans the list in order and stops at the first message with the given action.
     */
    private static boolean hasAction(List<EventMessage> list, int action) {
        for (EventMessage item : list) {
            if (item.getAction() == action) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a remove request for one message after closing any open swipe items. For SHARE_CAMERA
     * an empty oid is sent in place of the message's oid. The result arrives at onSuccess or
     * onError through this listener. An exception from a bad position is caught and printed.
     */
    private void removEmcInfo(int groupPosition, int childPosition) {
        try {
            findAndcloseChildItems();
            ArrayList<EventMessage> childInfo = children.get(groups.get(groupPosition));
            if (childInfo == null)
                return;
            EventMessage entity = childInfo.get(childPosition);

            String oid = entity.getParams().containsKey("oid") ? entity.getParams().get("oid") : null;
            String odm = entity.getParams().containsKey("odm") ? entity.getParams().get("odm") : null;
            String emid = entity.getId();
            int action = entity.getAction();
            int cate = entity.getCate();
            long timestamp = System.currentTimeMillis();
            if (action == EMAction.SHARE_CAMERA) {
                HttpAdapterManger.getMessageRequest().removeEmc("", odm, emid, action, cate, 1L, timestamp, new ZResponse("/api/v3/emc/remove-emc", this));
            } else {
                HttpAdapterManger.getMessageRequest().removeEmc(oid, odm, emid, action, cate, 1L, timestamp, new ZResponse("/api/v3/emc/remove-emc", this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a read request for one message. Messages whose atime is not 0 are skipped, as are
     * NOTICE and ADVERT messages. Nothing is sent when no bound device matches the oid.
     */
    private void setArchEmcRead(int groupPosition, int childPosition) {
        try {
            ArrayList<EventMessage> childInfo = children.get(groups.get(groupPosition));
            if (childInfo == null)
                return;
            EventMessage entity = childInfo.get(childPosition);
            if (entity.getAtime() != 0 ||
                    EMCate.NOTICE == entity.getCate() ||
                    EMCate.ADVERT == entity.getCate()) {
                return;
            }

            String oid = entity.getParams().containsKey("oid") ? entity.getParams().get("oid") : null;
            String odm = entity.getParams().containsKey("odm") ? entity.getParams().get("odm") : null;
            String emid = entity.getId();
            int action = entity.getAction();
            int cate = entity.getCate();
            long timestamp = System.currentTimeMillis();
            DevHost devEntry = AppMainBackend.getInstance().getGuwangBondDeviceByOid(oid);
            if (null != devEntry) {
                HttpAdapterManger.getMessageRequest().setEmcRead(devEntry, oid, odm, emid, action, cate, 1L,
                        timestamp, new ZResponse("/api/v3/emc/set-emc-read", this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPopwindow(final int groupPosition, final int childPosition) {
        // Built on each call, so the delete button acts on this call's positions.
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(MessageCenterActivity.this);
            builder.setTitle(R.string.alert_title);
            builder.setMessage(R.string.histroy_info_del_tip);
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    removEmcInfo(groupPosition, childPosition);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            removeDialog = builder.create();
        }
        removeDialog.show();
    }

    //onCreate
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initActionBar(getSupportActionBar(), R.string.message_center);


        initViews();
        // The keys must be set before the first rebuild, which calls systemKEY.equals. For that
        // reason, observing starts only after they are set.
        systemKEY = getString(R.string.message_center_system);
        advertKEY = getString(R.string.message_advert);
        IsHaveSystem = false;
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        // With this Activity as the lifecycle owner, updates stop once the Activity is destroyed.
        viewModel.messageList.observe(this, messageListener);
    }


    //onDestory
    @Override
    public void onDestroy() {
        super.onDestroy();
        // dialogManager is created through addDialog in initViews, so it exists unless onCreate
        // failed before that point.
        if (dialogManager != null) {
            dialogManager.destroy();
        }
    }

    //onCreateOptionsMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_center, menu);
        return true;
    }

    //onOptionsItemSelected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the two handled items and leaves any other item to the base class.
        Log.d(TAG, "onOptionsItemSelected");
        if (item.getItemId() == R.id.message_help) {
            showAlertDialog(getString(R.string.message_center_menu_tips));

        } else if (item.getItemId() == R.id.message_settings) {
            Utils.startInterActivity(MessageCenterActivity.this, MessageSettingsActivity.class);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    //onResume
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        // Rebuilds from the latest value even if no LiveData change arrived while paused. A null
        // value gives an empty list.
        reflashListSummary(viewModel.messageList.getValue());
    }

    /**
     * Replaces any earlier DialogManager and adds the given operator when it is not null. It also
     * marks the message center as having nothing new in Constant.
     */
    public void addDialog(Operator operator) {
        dialogManager = new DialogManager();
        if (operator != null)
            dialogManager.add(operator);
        Constant.messageCenterHasNew = false;
    }

    /**
     * Closes every open swipe item and returns whether any was open.
     */
    public boolean findAndcloseChildItems() {
        boolean result = false;
        for (MessageCenterChildItemView item : mChildItemsView.keySet()) {
            if (item.isOpen()) {
                result = true;
                item.close();
            }
        }
        return result;
    }

    /**
     * Only checks for an open swipe item and closes nothing.
     */
    public boolean hasOpenChildItems() {
        for (MessageCenterChildItemView item : mChildItemsView.keySet()) {
            if (item.isOpen()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger down, the first open swipe item found is closed. If the touch lies outside
        // that item's on-screen rectangle, the event is consumed here and the list gets nothing,
        // so the first tap outside only closes the item. A touch inside the item is passed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (MessageCenterChildItemView item : mChildItemsView.keySet()) {
                if (item.isOpen()) {
                    Rect dRect = new Rect();
                    item.getGlobalVisibleRect(dRect);
                    item.close();
                    if (!dRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onError(String api, int errorCode, String errorContent) {
        Log.d(TAG, "onError" + " errorCode:" + errorCode);
    }

    @Override
    public void onSuccess(String api, Object data) {
        // Both a read result and a remove result lead to a fresh message list request from
        // AppMainBackend. Results from other APIs are ignored.
        if ("/api/v3/emc/set-emc-read".equals(api) || "/api/v3/emc/remove-emc".equals(api)) {
            AppMainBackend.getInstance().getMessageList();
        }
    }

    /**
     * Caches the header title view in the row's tag.
     */
    public class GroupHolder {
        public TextView title;
    }

    /**
     * Reads groups, children and onames directly, so it must be notified after they change.
     */
    public class MessageExpandableListAdapter extends BaseExpandableListAdapter {
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertview, ViewGroup parent) {
            MessageCenterChildItemView view;
            if (convertview == null) {
                view = new MessageCenterChildItemView(MessageCenterActivity.this);
            } else {
                view = ((MessageCenterChildItemView) convertview);
            }
            // Each bound view is registered here, including reused rows, so that its open state
            // can be found later.
            mChildItemsView.put(view, true);
            // The positions are passed to the view so that its callbacks name the same message.
            view.bind(getChild(groupPosition, childPosition), groupPosition, childPosition, myclickListener);
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            ArrayList<EventMessage> list = children.get(getGroup(groupPosition));
            return null == list ? 0 : list.size();

        }

        @Override
        public String getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertview, ViewGroup parent) {
            String group = getGroup(groupPosition);
            GroupHolder holder;
            if (convertview == null) {
                convertview = View.inflate(MessageCenterActivity.this, R.layout.item_message_center_group, null);
                holder = new GroupHolder();
                holder.title = (TextView) convertview.findViewById(R.id.message_center_title);
                convertview.setTag(holder);
            } else {
                holder = (GroupHolder) convertview.getTag();
            }
            // Device groups show the name from onames. The system and advert groups show the key
            // itself.
            String title = onames.containsKey(group) ? onames.get(group) : group;
            holder.title.setText(title);
            return convertview;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they do not stay stable across rebuilds.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public EventMessage getChild(int groupPosition, int childPosition) {
            ArrayList<EventMessage> list = children.get(getGroup(groupPosition));
            // A group with no list yields an empty EventMessage instead of null.
            return null == list ? new EventMessage() : list.get(childPosition);
        }

    }

}
