/*
 * Shows the About screen: the app version, a four-row list (update check, privacy page, cache
 * clearing, experience settings) and a hidden entry to log settings after five taps on the icon.
 * onCreate must fetch the update service before initViews, because initAdapterData observes its
 * isHasNewVersion LiveData to flag the update row. Row clicks go through adapterClickListener,
 * which starts a manual update check or a background CacheTask. The task field keeps two clears
 * from running at once and is reset when a clear finishes. onDestroy detaches the observer and
 * calls the task's cancel hook.
 */
package com.talletia.smarthome.settings;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.ui.HomeWebViewActivity;
import com.talletia.common.utils.StatisticsUtils;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.cleanCache.CleanCacheUtils;
import com.talletia.smarthome.router.update.UpdateOverseasInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseHomeActivity {

	private static final String TAG = "AboutActivity";

	/**
	 * Number of icon taps that opens LogSettingsActivity; the counter resets in onResume.
	 */
	private static final int MAX_COUNT = 5;

	private ImageView appIcon;

	/**
	 * Receives the new-version flag from the update service and redraws the list so the update row
	 * can show it; does nothing if the adapter is not built yet.
	 */
	private Observer<Boolean> handleNewVersion = new Observer<Boolean> (){
		@Override
		public void onChanged(Boolean isNewVersion) {
			if (mineAdapter != null) {
				mineAdapter.setHasNewVersion(isNewVersion);
				mineAdapter.notifyDataSetChanged();
			}
		}
	};

	private LiveData<Boolean> liveData;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		// Must run before initViews, since initAdapterData calls updateOverseasService.
		initUpdateService();

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		initActionBar(actionBar, R.string.overseas_about);
		initViews();

		initClickButton();

		// Marks that no cache clear is running, so the first tap on the clear row starts one.
		task = null;
		logScreen("关于",TAG);
	}

	/**
	 * Builds an in-app web view intent for the user agreement link with its localized title.
	 */
	public static Intent getUserAgreement(Context context){
		String userAgreementUrl = context.getString(R.string.user_agree_link);
		return HomeWebViewActivity.getWebViewActivityIntent(context,context.getString(R.string.user_agreement),userAgreementUrl);
	}

	public static Intent getPrivacyIntent(Context context){
		String privacyUrl =  context.getString(R.string.privacy_link);
		return HomeWebViewActivity.getWebViewActivityIntent(context,context.getString(R.string.privacy_title),privacyUrl);
	}

	public static Intent getZteAccountPrivacyIntent(Context context){
		String zteAccountPrivacyUrl =  context.getString(com.talletia.smarthome.settings.R.string.zte_ac_privacy_link);
		return HomeWebViewActivity.getWebViewActivityIntent(context,context.getString(R.string.zte_account_privacy),zteAccountPrivacyUrl);
	}



	private int clickCount = 0;

	private void initClickButton() {

		appIcon = (ImageView)findViewById(R.id.app_icon);
		appIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickCount++;
				// Fires only when the count equals MAX_COUNT exactly, so the sixth and later taps
				// do nothing until onResume resets the count; e.g. five taps open log settings
				// once.
				if(clickCount == MAX_COUNT) {
					Intent intent = new Intent(AboutActivity.this,LogSettingsActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				ZLog.d("UpdateFeedback", "onClick clickCount:" + clickCount);
			}
		});
	}

	public TextView versionName;
	public RecyclerView aboutList;
	public MineAdapter mineAdapter;
	public int[] icons;
	public int[] titles;
	public Intent[] intents;
	/**
	 * Non-null while a cache clear runs; startCacheClear returns early while it is set, and
	 * onPostExecute clears it.
	 */
	public CacheTask task;

	public CleanCacheUtils cacheUtils;

	private void initUpdateService() {
		updateOverseasService = (UpdateOverseasInterface)ARouter.getInstance().build(UpdateOverseasInterface.APP_UPDATEOVERSEAS_SERVICE).navigation();
	}

	private void initViews() {
		versionName = findViewById(R.id.version_name);
		// e.g. a version name of 1.2.3 yields the version label followed by V1.2.3.
		versionName.setText(getString(R.string.version) + "V" + Utils.getAppVersionName(this, this.getPackageName()));

		aboutList = findViewById(R.id.about_list);
		aboutList.setLayoutManager(new LinearLayoutManager(this));
		mineAdapter = new MineAdapter(this);
		mineAdapter.setHasIcon(false);
		mineAdapter.setOnClickItemListener(adapterClickListener);
		aboutList.setAdapter(mineAdapter);

		initAdapterData();
	}

	private void initAdapterData() {
		// Row order fixes each row's position; titles and intents must stay the same length and
		// aligned by index.
		titles = new int[] {
				R.string.app_update,
				R.string.privacy_title,
				R.string.clear_cache,
				R.string.user_experience_refine,
		};

		Intent intent = Utils.getInterIntent(this, ExperienceRefineSettings.class);
		// Null entries mark rows handled by the click callback rather than by an intent: the
		// update row and the cache row.
		intents = new Intent[]{
				null,
				getPrivacyIntent(AboutActivity.this),
				null,
			intent
		};

		List<MineAdapter.MimeObject> list = new ArrayList<>();
		for(int index = 0; index < titles.length; index++) {
			MineAdapter.MimeObject info = new MineAdapter.MimeObject(0, getString(titles[index]), intents[index]);
			// Next-action codes 1 and 2 tag the update and cache rows; adapterClickListener checks
			// for these same values.
			if(titles[index] == R.string.app_update) {
				info.setNextAction(1);
			}
			if(titles[index] == R.string.clear_cache) {
				info.setNextAction(2);
			}
			list.add(info);
		}

		/* overseas for new version BEGIN */
		mineAdapter.setCacheSize(CleanCacheUtils.getTotalCacheSize(AppApplication.appContext));
		// The update row is index 0 and starts without the new-version flag until the LiveData
		// reports.
		mineAdapter.setUpdateIndex(0);
		mineAdapter.setHasNewVersion(false);
		liveData = updateOverseasService.isHasNewVersion(this);
		// Bound to this activity's lifecycle, so values arrive only while the screen is started.
		liveData.observe(this, handleNewVersion);
		/* overseas for new version END */

		mineAdapter.setData(list);
		mineAdapter.notifyDataSetChanged();
	}

	public MineAdapter.OnClickItemListener adapterClickListener = new MineAdapter.OnClickItemListener() {
		@Override
		public void onClick(int position) {
			// Values 1 and 2 match the next-action codes set on the update and cache rows in
			// initAdapterData; any other value is ignored.
			if (position == 1){
				startManualUpdate();
			}
			if (position == 2) {
				startCacheClear();
			}
		}
	};

	private void startManualUpdate() {
		StatisticsUtils.countEvent("manual_check_update");
		updateOverseasService.checkUpdate(this, false);
	}

	/**
	 * Runs at most one clear at a time: a second tap while task is set only logs.
	 */
	public void startCacheClear() {
		if (task != null) {
			ZLog.d("Cache clear", "task is not null");
			return;
		}
		task = new CacheTask<Integer>(this);
		task.execute();
	}

	/**
	 * Inner class so onPostExecute can reach mineAdapter and reset task; doInBackground always
	 * returns null, so T carries no data.
	 */
	public class CacheTask<T> extends AsyncTask <T, T, T> {
		public Context context;

		public CacheTask(Context context) {
			this.context = context;
		}

		/**
		 * Deletes children before the directory itself, because File.delete fails on a non-empty
		 * directory, and stops returning false at the first failed deletion.
		 */
		public boolean deleteDir(File dir) {
			if (dir != null && dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success) {
						return false;
					}
				}
			}
			return dir.delete();
		}

		@Override
		public void onPostExecute(T result){
			if (mineAdapter != null) {
				mineAdapter.setCacheSize(CleanCacheUtils.getTotalCacheSize(AppApplication.appContext));
				mineAdapter.notifyDataSetChanged();
			}
			task = null;
			Toast.makeText(AppApplication.appContext,R.string.cache_cleared, Toast.LENGTH_SHORT).show();
		}

		public void cancelTask() {
			this.onCancelled();
		}
		@Override
		public void onCancelled() {
			super.onCancelled();
		}

		@Override
		public T doInBackground(T ... voids) {
			// Clears the internal cache dir, then the external one only while storage is mounted,
			// since getExternalCacheDir can return null otherwise.
			deleteDir(context.getCacheDir());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				deleteDir(context.getExternalCacheDir());
			}
			return null;

		}
	};

	public UpdateOverseasInterface updateOverseasService;


	@Override
	public void onPause() {
		super.onPause();
		ZLog.d(TAG, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the tap counter each time the screen returns to the foreground, so the five taps
		// must all happen in one visit.
		clickCount = 0;
	}

	@Override
	public void onDestroy() {
		// Detaches the new-version observer first; liveData stays null only if initAdapterData
		// never ran.
		if (liveData != null) {
			liveData.removeObserver(handleNewVersion);
			liveData.removeObservers(this);
		}
		super.onDestroy();
		if (task != null) {
			task.cancelTask();
		}
		ZLog.d(TAG, "onDestroy");
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode,@Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZLog.d(TAG, "onActivityResult requestCode:" + requestCode + "--resultCode:" + resultCode);
	}
}
