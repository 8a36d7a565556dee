/*
 * Shows a contact list built from two parallel string-array resources, titles and messages, paired
 * by index into ContactInfo rows. onCreate fills listData before handing it to ContactAdapter,
 * which binds each row to the two standard text views of contact_us_item. A tapped row acts by its
 * position: the first row calls refresh on the adapter, and the second and third pass the row's
 * message to Utils.callPhone. Opening the screen also counts a "contact_us" statistics event.
 */
package com.talletia.smarthome.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.common.ui.BaseHomeActivity;
import com.talletia.common.utils.StatisticsUtils;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;

import java.util.ArrayList;
import java.util.List;

public class ContactUsActivity extends BaseHomeActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us_html);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		initActionBar(actionBar, R.string.contact_us);

		recyclerView = findViewById(R.id.contact_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		contactAdapter = new ContactAdapter(this);
		recyclerView.setAdapter(contactAdapter);
		// Must run before setData and notifyDataSetChanged so the adapter sees the full list when
		// it first counts items.
		initData();
		// Passes listData by reference; the adapter keeps that same list rather than a copy.
		contactAdapter.setData(listData);
		contactAdapter.notifyDataSetChanged();

		StatisticsUtils.countEvent("contact_us");
	}

	public List<ContactAdapter.ContactInfo> listData = new ArrayList<ContactAdapter.ContactInfo>();

	private void initData() {
		// The two arrays are paired by index; msgs needs at least as many entries as titles, or
		// the loop throws ArrayIndexOutOfBoundsException.
		String[] titles = getResources().getStringArray(R.array.contact_info_title);
		String[] msgs = getResources().getStringArray(R.array.contact_info_msg);

		for(int index = 0; index < titles.length; index++) {
			ContactAdapter.ContactInfo info = new ContactAdapter.ContactInfo(titles[index], msgs[index]);
			listData.add(info);
		}
	}

	public ContactAdapter contactAdapter;

	public RecyclerView recyclerView;

	/**
	 * Row positions that choose the click action in MyViewHolder.bind; they tie each action to the
	 * order of entries in contact_info_title.
	 */
	private static final int INDEX_QQ = 0;
        private static final int INDEX_CALL1 = 1;
        private static final int INDEX_CALL2 = 2;

	@Override
	public void onDestroy() {
		super.onDestroy();
		ZLog.d("ContactUsActivity", "onDestroy");
	}
	public static class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public List<ContactInfo> items;

		public Context context;

		public ContactAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Stores the given reference; items starts null, so this must be called before the
		 * RecyclerView asks for counts or bindings.
		 */
		public void setData(List<ContactInfo> data) {
			items = data;
		}

		public static class ContactInfo {

			public String title;

			public String message;

			public ContactInfo (String title, String message) {
				this.title = title;
				this.message = message;
			}


		}

		public class MyViewHolder extends RecyclerView.ViewHolder {
			public TextView title;

			public TextView subtitle;

			public MyViewHolder(View itemView) {
				super(itemView);
				title = itemView.findViewById(android.R.id.text1);
				subtitle = itemView.findViewById(android.R.id.text2);
			}

			/**
			 * Copies pos into a final local for the listener; the listener switches on that bound
			 * position, so the order of the resource entries decides each row's action.
			 */
			public void bind(int pos, ContactInfo contactInfo) {

				title.setText(contactInfo.title);
				subtitle.setText(contactInfo.message);
				final int index = pos;
				this.itemView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						ZLog.d("ContactUsActivity ","onClick:" + index);
						// Positions past INDEX_CALL2 match no case and only log.
						switch (index) {
                                                    case INDEX_QQ:
                                                        refreshAdapter(ContactAdapter.this);
                                                        break;
                                                    case INDEX_CALL1:
                                                    case INDEX_CALL2:
                                                        // Uses the row's message text as the phone number to
                                                        // dial.
                                                        Utils.callPhone(context, contactInfo.message);
                                                        break;
                                                }
					}
				});
			}
		}


		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// Inflated with a null parent, so the item root's layout params are not resolved
			// against the RecyclerView.
			View root = LayoutInflater.from(context).inflate(R.layout.contact_us_item, null);
			return new MyViewHolder(root);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

			// The cast holds because onCreateViewHolder only ever creates MyViewHolder.
			ContactInfo setting = items.get(position);
			((MyViewHolder)holder).bind(position, setting);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		/**
		 * Static entry used by the first row's click; it forwards to the adapter's instance
		 * refresh method.
		 */
		public static void refreshAdapter(ContactAdapter adapter) {
			adapter.refresh();
		}

		public final void refresh() {
		}
	}
}
