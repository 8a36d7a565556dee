/*
 * Provides an app-styled dialog built from the my_alert_2 layout with up to three buttons:
 * positive, negative and neutral. The nested Builder gathers a title, a message, button texts with
 * listeners, and a custom content view or a list of items. create() inflates the layout, fills
 * each part that is set, hides each one that is not, and returns the dialog without showing it.
 * The window has no title bar and a 0.3 dim. create() stores the list, content and message views
 * in Builder fields, so they stay null until it runs.
 */
package com.talletia.slui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class AlertDialog2 extends AppCompatDialog {
	private static final String TAG = "Builder";

	public AlertDialog2(Context ctx, int theme) {
		super(ctx, theme);
		// Called in the constructor because window features must be requested before any content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public AlertDialog2(Context context){
		// Theme 0 lets AppCompatDialog pick the context's dialog theme.
		this(context, 0);
	}


	public static class Builder {
		public Context context;
		public String title;
		public String message;
		public String positiveText;
		public String negativeText;
		public String neutralText;
		public View contentView;
		public DialogInterface.OnClickListener positiveListener;
		public DialogInterface.OnClickListener negativeListener;
		public DialogInterface.OnClickListener neutralListener;

		public LinearLayout contentLayout;
		public ListView listView;
		public TextView messageView;
		public View dividerView;
		/**
		 * Only Gravity.CENTER is acted on; this starting value, like any other, keeps the layout's
		 * message gravity.
		 */
		public int gravity = -100;
		
		public CharSequence[] items;
		public DialogInterface.OnClickListener mOnClickListener;  
		public Builder(Context ctx){
			this.context=ctx;
		}

		public AlertDialog2 create(){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final AlertDialog2 dialog = new AlertDialog2(context, R.style.ZTEDialogTheme);
			View layout = inflater.inflate(R.layout.my_alert_2, null);
			listView = (ListView)layout.findViewById(android.R.id.list);
			contentLayout = (LinearLayout) layout.findViewById(R.id.content);
		    dialog.setContentView(layout);
		    android.view.Window window = dialog.getWindow();
		    CommonUiUtils.initDialogWindow(window);
		    window.setDimAmount(0.3f);

			if(title != null){
				((TextView) layout.findViewById(R.id.alert_title)).setText(title);
			}
			else{
				((TextView) layout.findViewById(R.id.alert_title)).setVisibility(View.GONE);
			}
			if(positiveText!=null){
				((Button )layout.findViewById(R.id.ok_action)).setText(positiveText);
				// Each button listener is called with this dialog and that button's BUTTON_
				// constant, and no code here dismisses the dialog, so a listener must close it
				// when needed. A button with text but no listener is shown without a click handler
				// from this code.
				if(positiveListener!=null){
					((Button )layout.findViewById(R.id.ok_action)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
			                  positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			}else{
				layout.findViewById(R.id.ok_action).setVisibility(View.GONE);
			}
			if(negativeText!=null){
				((Button )layout.findViewById(R.id.cancel_action)).setText(negativeText);
				if(negativeListener!=null){
			    	((Button )layout.findViewById(R.id.cancel_action)).setOnClickListener(new View.OnClickListener() {
			      		  public void onClick(View v) {
			                  negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			      		  }
					});
				}
			}else{
				layout.findViewById(R.id.cancel_action).setVisibility(View.GONE);
			}
			// The neutral button follows the same rule: it is shown when neutralText is set and
			// hidden when it is not.
			if(neutralText!=null){
				((Button )layout.findViewById(R.id.neutral_action)).setText(neutralText);
				if(neutralListener!=null){
			    	((Button )layout.findViewById(R.id.neutral_action)).setOnClickListener(new View.OnClickListener() {
			    		public void onClick(View v) {
			    			neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
			    		}
			    	});
				}
			}else{
				layout.findViewById(R.id.neutral_action).setVisibility(View.GONE);
			}

			// Panel visibility depends on the positive, negative and neutral texts, and no divider
			// is managed here.
			if(negativeText == null && positiveText == null && neutralText == null){
				layout.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
			}
			// Hidden first, so the content area only appears when contentView is used below.
			if(contentLayout != null){
				contentLayout.setVisibility(View.GONE);
			}
			// A message takes precedence over contentView; when both are set, only the message is
			// shown.
			if(message != null){
				messageView = (TextView) layout.findViewById(R.id.alert_message);
				messageView.setText(message);
				messageView.setVisibility(View.VISIBLE);
		        if(gravity == Gravity.CENTER){
		          messageView.setGravity(Gravity.CENTER);
		        }
			}else if(contentView != null){
				contentLayout.setVisibility(View.VISIBLE);
				contentLayout.removeAllViews();
				contentLayout.addView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		    // Items are shown whatever message or contentView hold. A tap passes the item's
		    // position as which, for example 2 for the third item.
		    if(items != null){
		        listView.setVisibility(View.VISIBLE);
		        listView.setAdapter(new ArrayAdapter<CharSequence>(context,
		                R.layout.my_dialog_list_item, items));
		        if(mOnClickListener != null){
			        listView.setOnItemClickListener(
			        		new AdapterView.OnItemClickListener(){
			        			@Override
			        			public void onItemClick(AdapterView<?> parent, View view,
			        					int position, long id) {
			        				mOnClickListener.onClick(dialog, position);
			        			}
			        		});
		        }
		    }
			dialog.setContentView(layout);
			return dialog;
		}
		
		/**
		 * A null listener leaves the list shown but without a tap handler.
		 */
		public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener){
		      this.items=items;
		      mOnClickListener = listener;
		      return this;
		}
		
		/**
		 * Resolves the string resource at once, so the context must be usable when this is called.
		 */
		public Builder setNeutralButton(int text, DialogInterface.OnClickListener listener){
			this.neutralText=context.getString(text);
			neutralListener = listener;
			return this;
		}
		
		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener){
			// getString returns plain text, so any styling in the resource is dropped.
			this.positiveText=context.getString(text);
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener){
			this.negativeText=context.getString(text);
			negativeListener = listener;
			return this;
		}


		public Builder setTitle(int title){
			this.title=context.getString(title);
			return this;
		}

		public Builder setMessage(int message){
			this.message=context.getString(message);
			return this;
		}

		public Builder setTitle(String title){
			this.title=title;
			return this;
		}

		public Builder setMessage(String message){
			this.message=message;
			return this;
		}
		/**
		 * Usable before or after create(). Before, it only records the gravity that create() later
		 * applies to the message; after, it centers the existing message view directly. It returns
		 * void, so it ends a setter chain.
		 */
		public void setMessageCenter(){
	    	gravity = Gravity.CENTER;
	      if(messageView != null){
	    	 messageView.setGravity(Gravity.CENTER);
	      }
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener){
			this.negativeText=text;
			negativeListener = listener;
			return this;
		}
		
		/**
		 * A null text hides the neutral button at create(), even when a listener is given.
		 */
		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener){
			this.neutralText=text;
			neutralListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener){
			this.positiveText =text;
			this.positiveListener= listener;
			return this;
		}

		/**
		 * Used only when no message is set; the view is added at full width and wrapped height.
		 */
		public Builder setContentView(View view){
			this.contentView = view;
			return this;
		}
	}
}
