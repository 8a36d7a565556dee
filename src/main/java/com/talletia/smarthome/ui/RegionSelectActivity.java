/*
 * Lets the user pick a country or region from a searchable list and applies it as the app's
 * region. onCreate reads the launch type, an optional "source" extra and the saved code, then
 * initView builds the list from two resource arrays, sorts it, appends an "other" entry and wires
 * up search, row taps and the Next button. In select mode a tap only marks the row, and Next
 * applies the choice and opens HomeActivity. In update mode, tapping a different code opens a
 * confirmation dialog that saves the code, switches the server and posts OnSwitchRegion, then
 * either relaunches HomeActivity or returns RESULT_OK. The selectCode field is shared by the tap
 * handler, the dialog and the adapter's radio buttons.
 */
package com.talletia.smarthome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.msg.OnSwitchRegion;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.custom.country.entity.RegionItem;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.slui.AlertDialog;
import com.talletia.smarthome.R;
import com.talletia.smarthome.ui.home.HomeActivity;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class RegionSelectActivity extends BaseHomeActivity {
    public static final int TYPE_SELECT = 1;
    public static final int TYPE_UPDATE = 2;
    private String TAG = "RegionSelectActivity";
    private ListView mListView;
    private Button mBtnNext;
    private MyAdapter myAdapter;
    /**
     * Full, unfiltered list. The search filter always scans this list, while the adapter shows its
     * own copy.
     */
    private List<RegionItem> mCountryList = new ArrayList<>();
    private int mType;
    /**
     * Region code currently marked in the list. It starts as the saved "select_country_code" value
     * and is replaced on every row tap.
     */
    private String selectCode = "";
    private EditText searchCountryEditText;
    private ImageView clearSearch;
    private RelativeLayout viewNoResult;
    /**
     * Matches the runs of combining marks that NFD decomposition splits off accented letters, so
     * removeAccents can delete them.
     */
    private static final Pattern ACCENTS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    /**
     * Value of the "source" extra. When it is null a confirmed switch relaunches HomeActivity;
     * otherwise the switch only sets RESULT_OK for the caller.
     */
    private String source = null;

    private void initView() {
        Log.e(TAG,"initView()");
        Log.e(TAG,"isAppLogin "+AppMainBackend.getInstance().isAppLogin());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        initActionBar(getSupportActionBar(), R.string.settings_region_switch);

        searchCountryEditText = findViewById(R.id.et_search_country);
        Drawable img = ContextCompat.getDrawable(this, R.drawable.search_icon);
        searchCountryEditText.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
        searchCountryEditText.setCompoundDrawablePadding(10);
        searchCountryEditText.setHint(getResources().getString(R.string.search_regions));

        clearSearch = findViewById(R.id.iv_clear_search);
        viewNoResult = findViewById(R.id.rl_no_result);

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCountryEditText.setText("");
            }
        });

        mBtnNext = findViewById(R.id.btnNext);
        // Select mode keeps Next disabled until a row is tapped, even when a saved code already
        // checks a row. Update mode hides the button because a tap acts at once.
        if (mType == TYPE_SELECT) {
            mBtnNext.setEnabled(false);
            mBtnNext.setVisibility(View.VISIBLE);
        } else if (mType == TYPE_UPDATE) {
            mBtnNext.setVisibility(View.GONE);
        }
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == TYPE_SELECT) {
                    Log.e(TAG, "mBtnNext onClick selectCode : " + selectCode);
                    setServiceUrl(selectCode);
                    PreferenceUtils.setStringPreference(AppApplication.appContext, "select_country_code", selectCode);
                    Intent intent = new Intent(RegionSelectActivity.this, HomeActivity.class);
                    RegionSelectActivity.this.startActivity(intent);
                    RegionSelectActivity.this.finish();
                }
            }
        });

        // Both arrays feed the list, but only the codes of the first array are also saved under
        // "supprot_cloud_contry".
        String[] country_code_first = getResources().getStringArray(R.array.regions_code_first);
        String[] country_code_second = getResources().getStringArray(R.array.regions_code_second);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < country_code_first.length; i++) {
            RegionItem item = new RegionItem();
            item.countryCode = country_code_first[i];
            // HK takes its name from a string resource. Every other code uses the Locale display
            // name, so "DE" shows as "Germany" under an English default locale.
            if(country_code_first[i].equals("HK")){
                item.name = getResources().getString(R.string.region_hk);
            }else {
                item.name = new Locale("", country_code_first[i]).getDisplayCountry();
            }
            mCountryList.add(item);
            list.add(country_code_first[i]);
        }
        // Stored in List.toString format, so two codes HK and US are saved as "[HK, US]".
        PreferenceUtils.setStringPreference(AppApplication.appContext, "supprot_cloud_contry", list.toString());

        for (int i = 0; i < country_code_second.length; i++) {
            RegionItem item = new RegionItem();
            item.countryCode = country_code_second[i];
            item.name = new Locale("", country_code_second[i]).getDisplayCountry();
            mCountryList.add(item);
        }
        // Sorts entries from both arrays together using RegionItem's natural ordering.
        Collections.sort(mCountryList);

        // Added after sorting, so "other" always stays the last row.
        RegionItem otheritem = new RegionItem();
        otheritem.countryCode = "other";
        otheritem.name = getResources().getString(R.string.region_other);
        mCountryList.add(otheritem);

        mListView = findViewById(R.id.listView);
        myAdapter = new MyAdapter(this, mCountryList);
        mListView.setAdapter(myAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's mList, which may be a filtered subset.
                // Reading mCountryList at the same position could return a different region.
                selectCode = myAdapter.mList.get(position).getCountryCode();
                Log.e("SplashActivity", "selectCode :" + selectCode);
                mBtnNext.setEnabled(true);
                // Forces getView to re-evaluate every radio button against the new selectCode.
                myAdapter.notifyDataSetChanged();
                if (mType == TYPE_UPDATE) {
                    String currCountryCode = PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", "");
                    Log.e("SplashActivity", "currCountryCode :" + currCountryCode);
                    // Tapping the region that is already saved just closes the screen with no
                    // changes.
                    if(!selectCode.equals(currCountryCode)){
                        showAttentionDialog();
                    }else{
                        RegionSelectActivity.this.finish();
                    }
                }
            }
        });

        searchCountryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    clearSearch.setVisibility(View.GONE);
                } else {
                    clearSearch.setVisibility(View.VISIBLE);
                }
                // Every edit reruns the filter. Clearing the text passes an empty string, which
                // every name contains, so the full list comes back.
                myAdapter.getFilter().filter(s);
            }
        });
    }

    /**
     * Converts a region code to a server code with CountryPramsParse and hands it to the backend.
     * Both the Next button and the dialog call this.
     */
    private void setServiceUrl(String selectCode){
        Log.e(TAG, "setServiceUrl selectCode: " + selectCode);
        String ServerCode = CountryPramsParse.getServerCode(this, selectCode);
        AppMainBackend.getInstance().setProdServerUrl(ServerCode);
    }

    /**
     * Cancel only dismisses the dialog. selectCode and the checked row stay on the tapped region,
     * while the saved preference keeps the old code.
     */
    private void showAttentionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegionSelectActivity.this);
        builder.setTitle(getString(R.string.alert_title));
        builder.setMessage(getString(R.string.switch_country_attention_msg));

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(R.string.switch_country_attention_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("SplashActivity", "OnSwitchRegion onClick");
                EventBus.getDefault().post(new OnSwitchRegion());
                dialog.dismiss();
                // The new code is stored before setServiceUrl runs, so the preference and the
                // server both reflect the confirmed region.
                PreferenceUtils.setBooleanPreference(AppApplication.appContext, "privacy_changed", false);
                PreferenceUtils.setStringPreference(AppApplication.appContext, "select_country_code", selectCode);

                setServiceUrl(selectCode);
                // Choosing "other" signs out a logged-in user. Any other code leaves the login
                // untouched.
                if(selectCode.equals("other")){
                    if(AppMainBackend.getInstance().isAppLogin()){
                        LoginDataManager.getInstance().logout();
                    }
                }
                // Without a source the app is relaunched at HomeActivity in a new task, with
                // "region_change" set. With a source the result goes back to the caller.
                if (source == null) {
                    Intent intent = new Intent(RegionSelectActivity.this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PreferenceUtils.setBooleanPreference(AppApplication.appContext, "region_change", true);
                    RegionSelectActivity.this.startActivity(intent);
                } else {
                    RegionSelectActivity.this.setResult(Activity.RESULT_OK);
                }
                RegionSelectActivity.this.finish();
            }
        });

        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_region_select);
        // A missing "type" extra means select mode.
        mType = getIntent().getIntExtra("type", TYPE_SELECT);
        source = getIntent().getStringExtra("source");
        // Loaded before initView so the saved region's radio button is checked on the first draw.
        selectCode = PreferenceUtils.getStringPreference(AppApplication.appContext, "select_country_code", "");
        Log.d(TAG, "selectCode =" + selectCode);
        initView();
    }

    /**
     * Orders RegionItems by name using String.compareTo, which is case-sensitive.
     */
    public class MyComparator implements Comparator<RegionItem> {
        @Override
        public int compare(RegionItem o1, RegionItem o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }

    /**
     * List adapter that draws one name and radio button per region and filters by search text.
     * mList is its own copy, which refill replaces in place, so filtering never changes
     * mCountryList. The search runs through the single cached Filter returned by getFilter.
     */
    public class MyAdapter extends BaseAdapter implements Filterable {
        public Context context;
        public List<RegionItem> mList;
        public LayoutInflater mInflater;
        private Filter mFilter;

        public MyAdapter(Context context, List<RegionItem> list) {
            this.context = context;
            mList = new ArrayList<RegionItem>(list);
            mInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder stored in its tag instead of calling
            // findViewById again.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_select_region, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.nameView = view.findViewById(R.id.id_name);
                viewHolder.radioButton = view.findViewById(R.id.id_select);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.nameView.setText(mList.get(position).getName());
            // Only a row whose code equals the activity's selectCode is checked.
            viewHolder.radioButton.setChecked(mList.get(position).getCountryCode().equals(selectCode));

            return view;
        }

        @Override
        public Filter getFilter() {
            // The same Filter instance is reused for every keystroke.
            if (mFilter != null) {
                return mFilter;
            }
            // Filter runs performFiltering on a worker thread and publishResults on the UI thread,
            // so only publishResults touches the adapter.
            Filter filter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null) {
                        refill((List<RegionItem>) results.values);
                    }
                }

                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (constraint != null) {
                        List<RegionItem> regionItems = new ArrayList<>();
                        // Scans the full list rather than mList, so deleting characters widens the
                        // results again.
                        for (RegionItem item : mCountryList) {
                            if (containsIgnoreCaseAndAccents(item.getName(), constraint.toString())){
                                regionItems.add(item);
                            }
                        }
                        results.values = regionItems;
                        results.count = regionItems.size();
                    }
                    return results;
                }
            };
            mFilter = filter;
            return filter;
        }

        /**
         * Shows the no-result view when the list is empty, then swaps mList's contents and
         * redraws.
         */
        public void refill(List<RegionItem> list) {
            if( null != list && list.size() > 0){
                viewNoResult.setVisibility(View.GONE);
            } else{
                viewNoResult.setVisibility(View.VISIBLE);
            }

            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Both sides are stripped of accents and lowercased. For example "Réunion" becomes
         * "reunion", so the query "REU" matches it.
         */
        private boolean containsIgnoreCaseAndAccents(String src, String dest){
            String srcNoAccents = removeAccents(src).toLowerCase();
            String destNoAccents = removeAccents(dest).toLowerCase();
            return srcNoAccents.contains(destNoAccents);
        }

        private String removeAccents(String input) {
            return ACCENTS_PATTERN.matcher(Normalizer.normalize(input, Normalizer.Form.NFD)).replaceAll("");
        }
    }

    public class ViewHolder {
        public TextView nameView;
        public RadioButton radioButton;
    }
}
