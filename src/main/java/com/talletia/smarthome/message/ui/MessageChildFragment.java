/*
 * Shows a paged, pull-to-refresh list of event messages for one device (oid) or one message id
 * (emid), both read from the host activity's intent. gettingRefresh runs on every resume and pull:
 * it resets the cursor lastTs to the intent's ts plus one and requests the first page. Scrolling
 * to the end requests the next page while moreData holds and no request is pending. onSuccess
 * replaces or appends messages, moves lastTs to the last message's ctime, marks warning categories
 * read once, and reports unseen 9510 ad messages. Clicking a row opens a detail intent built from
 * its params.
 */
package com.talletia.smarthome.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;
import com.talletia.smarthome.message.MessageCenterController;
import com.welvitor.homecare.utils.CameraUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.homecare.entity.DevHost.ZDevHost;
import lib.zte.homecare.entity.emc.EventListMessages;
import lib.zte.homecare.entity.emc.EventMessage;
import lib.zte.homecare.volley.HomecareRequest.AdvRequest;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

public class MessageChildFragment extends Fragment implements ResponseListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MessageChildFragment";
    public static final String KEY_PRAMA_OID = "oid";
    public static final String KEY_PRAMA_EMID = "emid";
    public static final String KEY_PRAMA_ACTION = "action";
    public static final String KEY_PRAMA_CATE = "cate";
    public static final String KEY_PRAMA_TS = "ts";
    /**
     * Static, so it is shared by every instance. This class only clears it, on each refresh.
     */
    public static final HashMap<String, Long> shareCameraList = new HashMap<>();

    private final List<EventMessage> eventMessages = new ArrayList<>();
    private MessageChildListAdapter messageChildListAdapter;
    private SwipeRefreshLayout ptrLayout;
    private ListView listView;
    private TextView emptyView;

    private String oid;
    private String emid;
    private int action;
    private int cate;
    /**
     * Ids already reported by setAdvStat. It lives as long as the fragment, so later refreshes and
     * pages do not report the same id again.
     */
    private final Map<String, Boolean> advMap = new HashMap<>();

    private boolean isGettingData;

    /**
     * Sent with oid-based requests. It comes from the device record when one exists, otherwise it
     * is 1 for camera oids and 2 for other oids. It stays 0 when there is no oid.
     */
    private int odm;

    private boolean isFirstIn = true;

    public static MessageChildFragment newInstance() {
        MessageChildFragment fragment = new MessageChildFragment();
        return fragment;
    }

    private final AdapterView.OnItemClickListener onEMEventClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            // The position indexes eventMessages directly, the same list the adapter was built on.
            EventMessage emEvent = eventMessages.get(position);
            Bundle data = new Bundle();
            if (emEvent.getParams() != null) {
                for (Map.Entry<String, String> entry : emEvent.getParams().entrySet()) {
                    data.putString(entry.getKey(), entry.getValue());
                }
            }
            // Written after the params are copied, so the fragment's intent action overrides any
            // action key from the message's params.
            data.putInt("action", action);
            data.putString("title",emEvent.getTitle());

            Intent intent = MessageCenterController.getJumpIntentForMoreDetail(getActivity(), data);
            // A null intent means there is no detail screen for this message, and the click does
            // nothing.
            if (intent!=null)
                startActivity(intent);
        }
    };

    /**
     * Paging state. moreData stays true while the last page held at least 10 messages.
     * isRefreshing and isMore tell onSuccess whether to replace or append. lastTs is the cursor
     * sent with each request.
     */
    private boolean moreData = true;
    private boolean isRefreshing = true;
    private long lastTs = 1;
    private boolean isMore;


    private void onLoadMore() {
        isRefreshing = false;
        isMore = true;
        refreshMessage();
    }

    /**
     * With an oid it requests by device, passing odm and an empty emid. Otherwise it requests by
     * emid with odm 0. Both send lastTs as the cursor and route the reply to onSuccess under the
     * list-emc-detail id.
     */
    private void refreshMessage() {
        if (!TextUtils.isEmpty(oid)) {
            HttpAdapterManger.getMessageRequest()
                    .listEmDetail(odm, oid, cate, "", true, lastTs,
                            null, null,
                            new ZResponse("/api/v3/emc/list-emc-detail", this));
        } else {
            HttpAdapterManger.getMessageRequest()
                    .listEmDetail(0, null, cate, emid, true, lastTs,
                            null, null,
                            new ZResponse("/api/v3/emc/list-emc-detail", this));
        }
    }


    // Reports each not yet reported ad message once.
    private void setAdvStat() {
        // Only lists opened with action 9510 report. Each message's url is its first params entry
        // whose key matches url ignoring case, or empty if none matches.
        if (9510 == action && !eventMessages.isEmpty()) {
            String url = "";
            for (EventMessage message : eventMessages) {
                if (!advMap.containsKey(message.getId())) {
                    // The id is recorded before the report is sent, so each id is sent once per
                    // fragment.
                    advMap.put(message.getId(), true);
                    AdvRequest advRequest = new AdvRequest();
                    url = "";
                    if (message.getParams() != null) {
                        for (Map.Entry<String, String> entry : message.getParams().entrySet()) {
                            if ("url".equalsIgnoreCase(entry.getKey())) {
                                url = entry.getValue();
                                break;
                            }
                        }

                    }
                    advRequest.sendAdvState(message.getTitle(), url, 0, true, message.getId(),
                            new ZResponse("/api/ad-stat/v1/report", null));

                }
            }

        }

    }


    /**
     * The intent's ts plus one is the starting cursor. For example, ts 1000 gives lastTs 1001, and
     * a missing ts gives 1.
     */
    public void gettingRefresh() {
        shareCameraList.clear();
        isRefreshing = true;
        isMore = false;
        lastTs = getActivity().getIntent().getLongExtra("ts", 0) + 1;
        refreshMessage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TypedValue mTypedValue = new TypedValue();
        // onActivityCreated runs after onCreateView, so ptrLayout exists here. The spinner is
        // pushed below the theme's action bar height and shown until the first response or error.
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, mTypedValue, true);
        ptrLayout.setProgressViewOffset(false, 0, getResources().getDimensionPixelSize(mTypedValue.resourceId));

        ptrLayout.setRefreshing(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oid = getActivity().getIntent().getStringExtra(KEY_PRAMA_OID);
        ZDevHost zdev = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
        if (zdev != null) {
            // Integer.valueOf throws if the device's odm string is not a number.
            this.odm = Integer.valueOf(zdev.getOdm());
        } else if (!TextUtils.isEmpty(oid)) {
            this.odm = CameraUtils.isCamera(oid) ? 1 : 2;
        }
        emid = getActivity().getIntent().getStringExtra(KEY_PRAMA_EMID);
        action = getActivity().getIntent().getIntExtra(KEY_PRAMA_ACTION, -1);
        cate = getActivity().getIntent().getIntExtra(KEY_PRAMA_CATE, -1);
        // The same starting cursor as gettingRefresh, which onResume recomputes anyway.
        lastTs = getActivity().getIntent().getLongExtra(KEY_PRAMA_TS, 0) + 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_child, container, false);
        ptrLayout = (SwipeRefreshLayout) view.findViewById(R.id.ptr_layout);
        ptrLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        ptrLayout.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.message_list);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        messageChildListAdapter = new MessageChildListAdapter(eventMessages, getActivity());
        listView.setAdapter(messageChildListAdapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(onEMEventClick);

        // Category 90 gets an 8-pixel white_ee gap between rows, and 20 gets no divider. Other
        // categories keep the layout's own divider.
        if (cate == 90) {
            listView.setDivider(getResources().getDrawable(R.color.white_ee));
            listView.setDividerHeight(8);
        } else if (cate == 20) {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
        return view;
    }

    @Override
    public void onError(String requireId, int requestID, String error) {
        Log.d(TAG, "onError");
        isGettingData = false;
        ptrLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        gettingRefresh();
    }

    @Override
    public void onSuccess(String requireId, Object response) {
        Log.d(TAG, "onSuccess");
        // The empty view is attached only once a response arrives, so it does not appear while the
        // first load is pending.
        listView.setEmptyView(emptyView);
        if ("/api/v3/emc/list-emc-detail".equals(requireId)) {
            try {
                EventListMessages result = (EventListMessages) response;

                List<EventMessage> messages = result.getMessages();
                // A refresh replaces the list, and a load-more appends to it. A page of fewer than
                // 10 ends paging: 7 messages set moreData false, so scrolling to the end stops
                // requesting.
                if (isRefreshing) {
                    moreData = messages.size() >= 10;
                    isGettingData = false;
                    eventMessages.clear();
                    eventMessages.addAll(messages);
                    if (eventMessages.isEmpty()) {
                        emptyView.setText(R.string.loading_label);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else if (isMore) {
                    moreData = messages.size() >= 10;
                    eventMessages.addAll(messages);
                    isGettingData = false;
                }

                // the next page starts after the oldest loaded message
                if (!eventMessages.isEmpty()) {
                    // For example, if the last message's ctime is 5000, the next load-more sends
                    // 5000 as the cursor.
                    lastTs = eventMessages.get(eventMessages.size() - 1).getCtime();
                }

                messageChildListAdapter.notifyDataSetChanged();
                ptrLayout.setRefreshing(false);

                // Runs once per fragment instance, after the first successful list, so
                // setWarnInfoRead can use the first loaded message's id.
                if (isFirstIn) {
                    isFirstIn = false;
                    if (41 == cate || 42 == cate || 43 == cate) {
                        setWarnInfoRead();
                    }
                }

                setAdvStat();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (absListView.getId() == R.id.message_list) {
                // lastItem equals totalItemCount when the last row is on screen. For example,
                // first 5 plus 6 visible equals 11 total, which triggers a load.
                int lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount && totalItemCount > 0 && moreData) {
                    // Blocks overlapping page loads. It is cleared when a page arrives or a
                    // request fails.
                    if (!isGettingData) {
                        isGettingData = true;
                        onLoadMore();
                    }
                }
            }
        }
    };

    /*
     * Marks the warning messages of this device as read.
     */
    public void setWarnInfoRead() {
        // A read request is sent only when the device record has an odm, a read id exists, and
        // both action and cate came from the intent. It carries the current time and the constant
        // 1.
        long currentTime = System.currentTimeMillis();

        ZDevHost dev = null;
        String odmValue = null;
        if (oid != null) {
            dev = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
        }
        if (dev != null) {
            odmValue = dev.getOdm();
        }

        String readId = emid;
        if (!eventMessages.isEmpty()) {
            // Uses the first loaded message's id. emid itself is kept, since refreshMessage uses
            // it when there is no oid.
            readId = eventMessages.get(0).getId();
        }
        if (odmValue != null && readId != null && action != -1 && cate != -1) {

            HttpAdapterManger.getMessageRequest().setEmcRead(dev, oid, odmValue, readId, action, cate, 1L, currentTime,
                    new ZResponse("/api/v3/emc/set-emc-read", this));
        }
    }


    @Override
    public void onRefresh() {
        gettingRefresh();
    }
}
