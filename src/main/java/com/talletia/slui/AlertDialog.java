/*
 * Provides an app-styled dialog built from the my_alert layout. The nested Builder collects a
 * title, a message, positive and negative button texts with listeners, and a custom content view
 * or a list of items. create() inflates the layout, fills each part or hides it when unset, and
 * returns the dialog without showing it. The window gets no title bar and a 0.3 dim. create() also
 * stores the list, content and message views and the positive button in Builder fields, so those
 * stay null until it has run.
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

public class AlertDialog extends AppCompatDialog {
	  private static final String TAG = "Builder";
	  public AlertDialog(Context ctx, int theme) {
	    super(ctx, theme);
	    // requestWindowFeature only works before content is set, so it runs in the constructor,
	    // ahead of the setContentView calls in create().
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	  }

	  public AlertDialog(Context context){ 
	    // Theme 0 leaves the choice to AppCompatDialog, which then uses the context's dialog
	    // theme.
	    this(context, 0);
	  }


	  public static class Builder {
	    public Context context;
	    public String title;
	    public String message;
	    public String positiveText;
	    public String negativeText;
	    public View contentView;
	    public DialogInterface.OnClickListener positiveListener;
	    public DialogInterface.OnClickListener negativeListener;
	    public DialogInterface.OnClickListener unusedClickListener;
	    public DialogInterface.OnClickListener mOnClickListener;

	    public LinearLayout contentLayout;
	    public ListView listView;
	    public TextView messageView;
	    public View dividerView;
	    /**
	     * create() and setMessageCenter compare only against Gravity.CENTER, so this starting
	     * value, like any other, keeps the message gravity from the layout.
	     */
	    public int gravity = -100;

	    /**
	     * Set by create(), so getPostiveButton returns null before create() has run.
	     */
	    public Button positiveButton = null;
	    
	    public CharSequence[] items;  
	    public Builder(Context ctx){
	      this.context=ctx;
	    }

	    public AlertDialog create(){
	      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      final AlertDialog dialog = new AlertDialog(context, R.style.ZTEDialogTheme);
	      View layout = inflater.inflate(R.layout.my_alert, null);
	      listView = (ListView)layout.findViewById(android.R.id.list);
	      contentLayout = (LinearLayout) layout.findViewById(R.id.content);
	      dialog.setContentView(layout);
	      android.view.Window window = dialog.getWindow();
			CommonUiUtils.initDialogWindow(window);
	      window.setDimAmount(0.3f);
	      positiveButton = (Button) layout.findViewById(R.id.ok_action);
	      if(title != null){
	        ((TextView) layout.findViewById(R.id.alert_title)).setText(title);
	      }
	      else{
	        ((TextView) layout.findViewById(R.id.alert_title)).setVisibility(View.GONE);
	      }
	      if(positiveText!=null){
	        ((Button )layout.findViewById(R.id.ok_action)).setText(positiveText);
	        // The listener is called with this dialog and BUTTON_POSITIVE, and nothing here
	        // dismisses the dialog, so the listener must close it if needed. With no listener the
	        // button is still shown, but this code sets no click handler on it.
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
	      }
	      else{
	        layout.findViewById(R.id.cancel_action).setVisibility(View.GONE);
	      }
	      dividerView = layout.findViewById(R.id.divider);
	      // With no button text the whole panel is hidden, and with both texts the divider is
	      // shown. With exactly one text the divider is hidden; for example, only positiveText
	      // gives a single button and no divider.
	      if(negativeText == null && positiveText == null){
	        layout.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
	      }
	      else if(negativeText!=null && positiveText!=null){
        dividerView.setVisibility(View.VISIBLE);
      }else{
        dividerView.setVisibility(View.GONE);
      }
	      // Hidden first, so the content area shows only when contentView is used below.
	      if(contentLayout != null){
	        contentLayout.setVisibility(View.GONE);
	      }
	      // A message wins over contentView: when both are set, the content view is never added.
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
	      // Items are added whatever message or contentView hold. A tap passes the item's position
	      // as the listener's which argument, for example 0 for the first item.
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

	    public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener){
	      // getString returns plain text, so any styling in the resource is dropped.
	      this.positiveText=context.getString(text);
	      positiveListener = listener;
	      return this;
	    }

	    /**
	     * A null listener shows the list without any tap handling.
	     */
	    public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener){
	      this.items=items;
	      mOnClickListener = listener;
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
		 * Works both before and after create(). Before, only the stored gravity changes and
		 * create() applies it; after, the existing message view is centered at once. It returns
		 * void, so it cannot sit in a setter chain.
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

	    public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener){
	      this.positiveText =text;
	      this.positiveListener= listener;
	      return this;
	    }
	    public Button getPostiveButton(){
	      return positiveButton;
	    }

	    public Builder setContentView(View view){
	      this.contentView = view;
	      return this;
	    }
	  }
}
