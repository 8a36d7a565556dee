/*
 * Lists the user's other accounts, with summary text chosen by whether the cached user has a union
 * id, and drives binding and unbinding through the shared LoginDataManager. A tap on row 0 either
 * opens a BindConfirm page for unbinding or calls startWXAuth. Results come back in
 * onActivityResult, which calls realBind or unbind. Those set status and call the manager, and
 * loginListener walks a small state machine: each successful bind or unbind triggers an account
 * fetch, and the fetch's outcome flips wxBinded and rebuilds the list. A Handler timeout of 20
 * seconds hides the loading UI if no reply arrives first.
 */
package com.talletia.smarthome.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.User;
import com.talletia.common.utils.ZLog;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.R;

import java.util.ArrayList;
import java.util.List;

public class OtherAccountActivity extends BaseHomeActivity {
    private static final String TAG = "OtherAccountActivity";
    /**
     * Adapter position of the row whose tap starts binding or unbinding; taps on any other
     * position do nothing.
     */
    private static final int INDEX_WX_STATE =0;
    /**
     * Milliseconds before MSG_TIME_OUT fires, restarted by every showLoading or showLoadingDialog
     * call.
     */
    private static final int TIME_OUT_DELAY=20000;
    private static final int MSG_TIME_OUT =1;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; only the auth and
     * unbind-confirm results lead to more work, the binded-confirm result is ignored.
     */
    private static final int PAGE_INDEX_WX_AUTH =1001;
    private static final int PAGE_INDEX_BINDED_CONFIRM =1002 ;
    private static final int PAGE_INDEX_UNBIND_CONFIRM =1003 ;


    /**
     * Progress of the current request, read by loginListener to choose the next step: after
     * success, BINDING moves to BINDED_FETCHUSER and UNBINDING to FETCHUSER, and the listener
     * returns to NORMAL once the request finishes or fails.
     */
    private static final int STATE_NORMAL=-1;
    private static final int STATE_UNBINDING=3;
    private static final int STATE_BINDING=4;
    private static final int STATE_BINDED_FETCHUSER=5;
    private static final int STATE_FETCHUSER =6;

    public LoginDataManager mLoginDataManager;
    /**
     * Row models rebuilt by updateView from the parallel icons, titles, msg and intents arrays,
     * all indexed by row.
     */
    public List<AccountItem> listData =new ArrayList<>();
    public List<Integer> icons =new ArrayList<>();
    public Intent[] intents;
    public AccountAdapter contactAdapter;
    public RecyclerView recyclerView;
    public LinearLayout loadingLayout;
    public TextView loadingHint;

    public LoadingDialog loadingDialog;

    public String[] titles;
    public String[] msg;
    /**
     * Set from the cached user's union id in initView, then only flipped by changeState rather
     * than re-read; it picks both the summary strings and what a tap on row 0 does.
     */
    public boolean wxBinded =false ;
    public int status;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData ends in updateView, which hands the
        // rows to contactAdapter, created in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_account);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab  =getSupportActionBar();
        initActionBar(ab, R.string.other_account);
        status =STATE_NORMAL;
        mLoginDataManager= LoginDataManager.getInstance(loginListener);
        initView();
        initData();
    }


    @Override
    public void onDestroy() {
        // Detaches loginListener from the shared manager; onResume and each new request attach it
        // again.
        super.onDestroy();
        mLoginDataManager.setLoginDataManagerListener(null);
    }

    @Override
    public void onResume() {
        ZLog.d(TAG,"onResume");
        super.onResume();
        mLoginDataManager.setLoginDataManagerListener(loginListener);
    }

    public LoginDataManager.LoginDataManagerListener loginListener=new LoginDataManager.LoginDataManagerListener() {
        @Override
        public void onSucceed(String result) {
            ZLog.d(TAG,"onSucceed:"+status);
            switch (status){
                case STATE_BINDING:
                    status=STATE_BINDED_FETCHUSER;
                    mLoginDataManager.fetchAccountData(AppMainBackend.getInstance().getToken());
                    break;
                case STATE_BINDED_FETCHUSER:
                    // After a bind and a refetch, the binded_confirm page opens and the row
                    // switches to its bound text.
                    startConfirm("binded_confirm",PAGE_INDEX_BINDED_CONFIRM);
                    changeState();
                    break;
                case STATE_UNBINDING:
                    status=STATE_FETCHUSER;
                    mLoginDataManager.fetchAccountData(AppMainBackend.getInstance().getToken());
                    break;
                case STATE_FETCHUSER:
                    changeState();
                    Toast.makeText(getApplicationContext(),R.string.unbind_sucess,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        @Override
        public void onFailed(int code, String result) {
            ZLog.d(TAG,"onFailed:"+code);
            switch (status){
                case STATE_BINDING:
                    hideLoading();
                    // Code 1012 gets its own alert message instead of the generic toast.
                    if(code==1012){
                        showAlertDialog(getString(R.string.wechat_binded_zte));
                    }else{
                        Toast.makeText(getApplicationContext(),"bind Failed",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case STATE_BINDED_FETCHUSER:
                    ZLog.d(TAG,"FETCHUSER after binded Failed:");
                    changeState();
                    break;
                case STATE_UNBINDING:
                    hideLoading();
                    Toast.makeText(getApplicationContext(),"unbind Failed",Toast.LENGTH_SHORT).show();
                    break;
                case STATE_FETCHUSER:
                    ZLog.d(TAG,"FETCHUSER after unbind Failed:");
                    changeState();
                    break;
            }
            // Runs after every failure branch, including those that changeState has already reset.
            status = STATE_NORMAL ;
        }
    };

    /**
     * Treats the pending bind or unbind as done: it flips wxBinded instead of reading the fetched
     * user, then reloads the summary strings for the new state and rebuilds the rows.
     */
    private void changeState() {
        hideLoading();
        wxBinded =!wxBinded;
        initData();
        status=STATE_NORMAL;
    }

    private void initData() {
        // A null titles marks the first call, so icons, titles and intents are read from resources
        // once; later calls only swap msg.
        if(titles ==null) {
            TypedArray array = getResources().obtainTypedArray(R.array.other_accounts_icons);
            icons.clear();
            for (int i = 0; i < array.length(); i++) {
                icons.add(array.getResourceId(i, 0));
            }
            array.recycle();

            titles =  getResources().getStringArray(R.array.other_accounts);
            intents =new Intent[]{null};
        }
        // The summary array follows wxBinded; once changeState sets it to true, for example, the
        // binded array is used.
        int msgId =wxBinded? R.array.account_info_msg_binded:R.array.account_info_msg_unbind ;
        msg = getResources().getStringArray(msgId);
        updateView();
    }

    private void initView() {
        ZLog.d(TAG,"initView in");
        loadingLayout = (LinearLayout)findViewById(R.id.loading);
        loadingHint = (TextView)findViewById(R.id.loading_hint);
        // Without a cached user, wxBinded keeps its false default.
        if(AppMainBackend.getInstance().getCacheUser()!=null)
            wxBinded = !TextUtils.isEmpty(AppMainBackend.getInstance().getCacheUser().getUnionid());
        recyclerView = (RecyclerView) findViewById(R.id.body_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new AccountAdapter(this);
        recyclerView.setAdapter(contactAdapter);
    }

    public void startConfirm(String type, int request_code) {
        // The type extra tells BindConfirm which confirmation to show; the request code routes its
        // result back through onActivityResult.
        Intent intent = new Intent(this, BindConfirm.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type",type);
        ZLog.d(TAG,"start CONFIRM "+type);
        startActivityForResult(intent, request_code);
    }

    public void startWXAuth() {
        ZLog.d(TAG,"startWXAuth");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZLog.d(TAG,"onActivityResult : "+requestCode+"/"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled page of any kind stops here, so nothing is bound or unbound.
        if (resultCode == Activity.RESULT_CANCELED) {
            ZLog.d(TAG,"onActivityResult :RESULT_CANCELED");
            return;
        }
        if (requestCode == PAGE_INDEX_WX_AUTH) {

            if (resultCode == Activity.RESULT_OK) {
                // The auth result has to carry a code extra; without it nothing is bound.
                if(data!=null&&data.hasExtra("code")){
                    realBind(data.getStringExtra("code"));

                }
            }
        }else if (requestCode == PAGE_INDEX_UNBIND_CONFIRM) {
            if(resultCode==Activity.RESULT_OK){
                unbind();
            }
        }
    }

    private void realBind(String code) {
        ZLog.d(TAG,"realBind ");
        User user  =AppMainBackend.getInstance().getCacheUser();
        if(user!=null){
            // Nothing happens without a cached user. status is set before the call so the reply is
            // handled as a bind, and the listener is attached again in case onDestroy cleared it.
            status= STATE_BINDING;
            mLoginDataManager.setLoginDataManagerListener(loginListener);
            mLoginDataManager.bindWechat(user.getPhone(),user.getToken(),null,null,code);
            showLoading(R.string.binding_wx);
        }
    }

    private void unbind() {
        ZLog.d(TAG,"unbind ");
        User user  =AppMainBackend.getInstance().getCacheUser();
        if(user!=null){
            // Same pattern as realBind: status marks the reply as an unbind, and the listener is
            // attached again before the call.
            status=STATE_UNBINDING;
            mLoginDataManager.setLoginDataManagerListener(loginListener);
            mLoginDataManager.unbindWechat(user.getPhone(),user.getToken());
            showLoading(R.string.unbinding_wx);
        }
    }


    private void updateView() {
        ZLog.d(TAG,"updateView");
        listData.clear();
        // Loops over titles; any index past the end of icons, msg or intents throws, is caught,
        // and that row is dropped, so with the one-entry intents array a second title would give
        // no row.
        for (int i = 0; i < titles.length; i++) {
            try {
                AccountItem item = new AccountItem(icons.get(i), titles[i], msg[i],intents[i]);
                listData.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter holds listData itself, which is cleared and refilled on each update, so
        // notifyDataSetChanged is what makes the list redraw.
        contactAdapter.setData(listData);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * One row's icon resource id, title, summary and intent, taken from the parallel arrays at the
     * same index.
     */
    public class AccountItem {
        public int icon;
        public String title;
        public String summary;
        public Intent intent;

        public AccountItem( int icon,String title,String summary,Intent intent){
            this.icon=icon;
            this.title=title;
            this.summary=summary;
            this.intent=intent;
        }
    }

    public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public List<AccountItem> items;

        public AccountAdapter(Context context) {
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Adapter position saved at bind time; the click handler switches on this stored
             * value.
             */
            public int position;
            public TextView title;
            public TextView summary;
            public ImageView icon;
            public Intent intent;

            public MyViewHolder(View view) {
                super(view);
                ZLog.d(TAG,"new MyViewHolder "+view);
                icon=view.findViewById(R.id.pic);
                title= view.findViewById(android.R.id.text1);
                summary= view.findViewById(android.R.id.text2);
            }

            public void bindItem(AccountItem item, int position) {
                this.title.setText(item.title);
                summary.setText(item.summary);
                intent=item.intent;
                this.position = position;
                icon.setImageResource(item.icon);
                // Each bind sets a new listener, replacing the one left from the row this holder
                // showed before.
                itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ZLog.d(TAG,"onClick "+MyViewHolder.this.getStoredPosition());
                        // Only position 0 acts: a bound user gets the unbind confirmation, any
                        // other user goes to startWXAuth.
                        switch (MyViewHolder.this.getStoredPosition()){
                            case INDEX_WX_STATE:
                                if(wxBinded){
                                    startConfirm("unbind_confirm",PAGE_INDEX_UNBIND_CONFIRM);
                                }else {
                                    startWXAuth();
                                }
                                break;

                        }
                    }
                });
            }

            private int getStoredPosition() {
                return position;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.other_account_item, null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ZLog.d(TAG,"onBindViewHolder "+position);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.bindItem(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            // items stays null until setData; initData calls it during onCreate, before the list
            // first lays out.
            return items.size();
        }

        public void setData(List<AccountItem> data) {
            items = data;
            ZLog.d(TAG,"setData "+data.size());
        }
    }

	    /**
	     * Shows the inline loader with the given string resource and restarts the timeout;
	     * hideLoading cancels it.
	     */
	    public void showLoading(int msg) {
        sendTimoutMsg();
        loadingHint.setText(msg);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mHandler.removeMessages(MSG_TIME_OUT);
        loadingLayout.setVisibility(View.GONE);
    }

    public void showLoadingDialog(String msg,boolean cancelable) {
        // One LoadingDialog is reused until removeLoadingDialog sets it to null. It shares
        // MSG_TIME_OUT with the inline loader, so hiding either one cancels the timeout for both.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
        loadingDialog.setCancelable(cancelable);
        sendTimoutMsg();
    }

    public void removeLoadingDialog() {
        mHandler.removeMessages(MSG_TIME_OUT);
        if(loadingDialog !=null)
            loadingDialog.dismiss();
        loadingDialog =null;
    }


    /**
     * Keeps at most one pending timeout, so repeated calls push the deadline 20 seconds past the
     * latest call.
     */
    private void sendTimoutMsg() {
        // 移除之前的消息
        mHandler.removeMessages(MSG_TIME_OUT);
        // 超时消息
        mHandler.sendEmptyMessageDelayed(MSG_TIME_OUT, TIME_OUT_DELAY);
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, the main
     * thread, so handleMessage may change views.
     */
    private Handler mHandler =new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            ZLog.d(TAG,"handleMessage : "+what);
            // On timeout, both loaders are hidden and a timeout toast is shown.
            if(what==MSG_TIME_OUT){
                ZLog.d(TAG,"handleMessage MSG_TIME_OUT:");
                removeLoadingDialog();
                hideLoading();
                Toast.makeText(getApplicationContext(),getString(R.string.timeout),Toast.LENGTH_SHORT).show();
            }
        }
    };

}
