/*
 * Bottom-anchored dialog with a title, a message and three choice rows, set up through chained
 * setters that each return the dialog. Each choice's listener is wrapped in BtnClickListener,
 * which runs the caller's code and then dismisses the dialog. show, cancel and dismiss catch and
 * print any exception instead of throwing it. The back key is ignored, so the dialog closes only
 * through a choice or a call from code.
 */
package com.talletia.smarthome.account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talletia.smarthome.account.R;

public class ChooseDialog extends Dialog
{
    
    public Activity act;
    
    /**
     * The layout is set here so that the setters' findViewById lookups find the choice, title and
     * message views.
     */
    public ChooseDialog(Activity act)
    {
        super(act, R.style.ZTEDialogTheme);
        setContentView(R.layout.dialog_choose);
        this.act = act;
    }
    
    @Override
    public void cancel()
    {
        try
        {
            super.cancel();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void dismiss()
    {
        try
        {
            super.dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * btnText is a string resource id passed to setText(int); setChoice2 and setChoice3 work the
     * same way for their rows.
     */
    public ChooseDialog setChoice1(int btnText, android.view.View.OnClickListener listener)
    {
        findViewById(R.id.choose_1).setOnClickListener(new BtnClickListener(listener, this));
        ((TextView) findViewById(R.id.choose_1_text)).setText(btnText);
        return this;
    }
    
    public ChooseDialog setChoice2(int btnText, android.view.View.OnClickListener listener)
    {
        findViewById(R.id.choose_2).setOnClickListener(new BtnClickListener(listener, this));
        ((TextView) findViewById(R.id.choose_2_text)).setText(btnText);
        return this;
    }

    public ChooseDialog setChoice3(int btnText, android.view.View.OnClickListener listener)
    {
        findViewById(R.id.choose_3).setOnClickListener(new BtnClickListener(listener, this));
        ((TextView) findViewById(R.id.choose_3_text)).setText(btnText);
        return this;
    }
    
    /**
     * Takes literal text, unlike the title and choice setters, which take resource ids.
     */
    public ChooseDialog setMessage(CharSequence message)
    {
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        return this;
    }
    
    public ChooseDialog setTitleStr(int resid)
    {
        ((TextView) findViewById(R.id.dialog_title)).setText(resid);
        return this;
    }
    
    /**
     * Left empty so that the back key does not close the dialog.
     */
    @Override
    public void onBackPressed()
    {
    }
    
    /**
     * Window attributes are changed after super.show(), once the window is set up. Portrait uses
     * the full width; landscape uses 65%, e.g. 1920 px wide gives 1920*65/100 = 1248 px,
     * multiplying first to keep integer precision.
     */
    @Override
    public void show()
    {
        try
        {
            super.show();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (metrics.widthPixels < metrics.heightPixels)
            {
                params.width = metrics.widthPixels;
            }
            else
            {
                params.width = metrics.widthPixels * 65 / 100;
            }
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Adapter that chains the caller's listener with closing the parent dialog.
     */
    public class BtnClickListener implements android.view.View.OnClickListener
    {
        
        private android.view.View.OnClickListener vistor;
        
        private ChooseDialog parent;
        
        public BtnClickListener(android.view.View.OnClickListener vistor, ChooseDialog parent)
        {
            this.vistor = vistor;
            this.parent = parent;
        }
        
        @Override
        public void onClick(View v)
        {
            // A null listener is allowed; the click then only dismisses. The caller's code runs
            // before the dismiss, while the dialog is still showing.
            if (vistor != null)
            {
                vistor.onClick(v);
            }
            try
            {
                this.parent.dismiss();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        
    }
}
