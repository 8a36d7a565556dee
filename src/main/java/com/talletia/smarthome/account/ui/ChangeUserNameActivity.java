/*
 * Screen for editing the user's login name. The field starts with the "currentUserName" extra.
 * Pressing OK checks the text against two AccountUtils rules and shows a tip for the first rule
 * that fails. When both pass, it shows a loading dialog and runs ChangeUserInfoTask off the main
 * thread. The task reports back through LocHandler: success returns RESULT_OK and closes the
 * screen, and failure shows the error text in a toast. Editing the field hides the tip and enables
 * OK, an empty field disables it, and onDestroy dismisses the dialog and cancels a running task.
 */
package com.talletia.smarthome.account.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.AccountUtils;
import com.talletia.slui.LoadingDialog;
import com.talletia.smarthome.account.R;
import com.talletia.smarthome.account.task.ChangeUserInfoTask;

public class  ChangeUserNameActivity extends BaseHomeActivity{

	private static final String TAG = "ChangeUserNameActivity";
	private Button btChangeUserName, btCancel;
	private TextView userNameIncorrect;
	private EditText etUserName;
	private ChangeUserInfoTask changeUserInfoTask;
	private LoadingDialog loadingDialog;


	public String userName;
	/**
	 * Created while the activity is constructed on the main thread, so the no-argument Handler
	 * binds to the main Looper and the task's messages are handled on the UI thread.
	 */
	private Handler handler = new LocHandler();

	/**
	 * Non-static inner class, so it can call the activity's dialog, result and finish methods
	 * directly.
	 */
	public class LocHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Message codes other than the two handled ones are ignored; a non-String obj would
			// throw ClassCastException on the cast, which is caught here.
			try {
				switch (msg.what) {
					// change succeeded
					case ChangeUserInfoTask.CHANGE_USERINFO_SUCCESS:
						removeLoadingDialog();
						// The result is set before finish so that the caller receives RESULT_OK.
						setResult(Activity.RESULT_OK);
						finish();
						break;
					// change failed, obj carries the error text
					case ChangeUserInfoTask.CHANGE_USERINFO_FAIL:
						removeLoadingDialog();
						Toast.makeText(ChangeUserNameActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Sends the field's current text, which at click time is the same value just checked and
	 * stored in userName.
	 */
	private void doChangerUserName() {
		showLoadingDialog(getResources().getString(R.string.wait_moment), false);
		changeUserInfoTask = new ChangeUserInfoTask(handler);
		changeUserInfoTask.setLoginName(etUserName.getText().toString());
		// THREAD_POOL_EXECUTOR lets this task run in parallel rather than queue behind other
		// AsyncTasks on the serial default; its outcome arrives only through handler.
		changeUserInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void initView() {
        etUserName = (EditText) findViewById(R.id.input_user_name);
        String intent = getIntent().getStringExtra("currentUserName");
        // The text watcher is added later, so this prefill does not run its callbacks; a missing
        // extra leaves the field empty.
        etUserName.setText(intent);
		userNameIncorrect = (TextView) findViewById(R.id.tv_user_name_incorrect);
		btChangeUserName = (Button) findViewById(R.id.bt_ok);
		btCancel = (Button) findViewById(R.id.bt_cancle);

		btChangeUserName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				userName = etUserName.getText().toString();
				Log.e("======", "userName is :"+userName);
				// Checks run in order, so a name such as "1abc" shows only tip1 even if it would
				// also fail the validity rule.
				if(!AccountUtils.isStartWithLetter(userName)){
					userNameIncorrect.setVisibility(View.VISIBLE);
					userNameIncorrect.setText(getResources().getString(R.string.user_name_input_tip1));
				}else if(!AccountUtils.isUserNameValid(userName)){
					userNameIncorrect.setVisibility(View.VISIBLE);
					userNameIncorrect.setText(getResources().getString(R.string.user_name_input_tip2));
				}else{
					doChangerUserName();
				}
			}
		});
		
		
		
		etUserName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				userNameIncorrect.setVisibility(View.GONE);
				btChangeUserName.setEnabled(true);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(etUserName.getText())){
					btChangeUserName.setEnabled(false);
				}
			}
		});
		// Moving focus onto OK also hides a visible tip.
		btChangeUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				if(focus == true){
					userNameIncorrect.setVisibility(View.GONE);
				}
			}
		});

		

		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		etUserName.requestFocus();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_username);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initActionBar(getSupportActionBar(), R.string.item_username);
		initView();
		logScreen("修改用户名页面",TAG);
	}

	/**
	 * cancel(true) may interrupt the worker thread, and the reference is dropped so no further
	 * calls are made on the task.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		removeLoadingDialog();
        if (changeUserInfoTask != null && !changeUserInfoTask.isCancelled()) {
        	changeUserInfoTask.cancel(true);
        	changeUserInfoTask = null;
		}
	}

	/**
	 * Safe to call repeatedly: the field is always left null, so the next show creates a fresh
	 * dialog.
	 */
	public void removeLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * Reuses an existing dialog and only replaces its message, so repeated calls do not stack
	 * dialogs.
	 */
	public void showLoadingDialog(String msg, boolean ismBack) {
		if (loadingDialog == null) {
			Log.i(TAG, "showLoadingDialog1");
			loadingDialog = new LoadingDialog(this);
			Log.i(TAG, "showLoadingDialog2");
		}
        loadingDialog.setLoadingMsg(msg);
        loadingDialog.show();
		Log.i(TAG, "showLoadingDialog3");
	}
}
