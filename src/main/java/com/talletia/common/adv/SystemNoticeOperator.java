/*
 * Shows an OfficialNoticeEntry from Constant.systemNotice in a dialog chosen by its type. isValid
 * runs loadShowState, which also stores the matched entry, so it must come before showDialog;
 * DialogManager.add calls it first. showDialog posts a DialogDismissEvent when the dialog closes,
 * or at once when none is built, then records the showing through DialogDateValid.saveShowInfo.
 * ClientCenter state is kept per client message, keyed by the text of its hashCode.
 */
package com.talletia.common.adv;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talletia.common.R;

import org.greenrobot.eventbus.EventBus;

public class SystemNoticeOperator implements Operator {
    public Context context;
    public NoticeType noticeType;
    public OfficialNoticeEntry entry;
    /**
     * Empty by default; a ClientCenter operator with an empty or null message matches no entry.
     */
    public String clientMsg;

    public SystemNoticeOperator(Context context, NoticeType type){
        this(context,type,"");
    }

    public SystemNoticeOperator(Context context, NoticeType type, String clientMsg){
        this.context = context;
        this.clientMsg = clientMsg;
        noticeType = type;
    }

    @Override
    public void showDialog() {
        Dialog dialog = createDialog();
        if (null != dialog) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // DialogManager listens for this event to show the next queued dialog.
                    EventBus.getDefault().post(new DialogDismissEvent());
                }
            });
            dialog.show();
        } else {
            // Nothing to show, so let DialogManager advance its queue.
            EventBus.getDefault().post(new DialogDismissEvent());
        }
        // Runs whenever entry is set, even if no dialog was built for its type.
        if (null != entry){
            if (NoticeType.ClientCenter == noticeType){
                // Using the hashCode of clientMsg as msgPrefix gives each client message its own
                // #show and #curDate records under one entry key.
                DialogDateValid.saveShowInfo(entry.getStartDate(),
                        entry.getEndDate(),entry.getFreqType(),entry.toString(),
                        ""+clientMsg.hashCode());
            } else{
                DialogDateValid.saveShowInfo(entry.getStartDate(),
                        entry.getEndDate(),entry.getFreqType(),entry.toString());
            }
        }
    }

    @Override
    public void showAgain() {

    }

    @Override
    public boolean isValid() {
        return loadShowState(noticeType,clientMsg);
    }

    public final Dialog createDialog(){
        String descriptionString;
        if (null == entry){
            return null;
        }

        // The language is fixed to zh; a missing zh description gives null text.
        NoticeLangue langue ;
        try{
            langue = NoticeLangue.zh;
        } catch(IllegalArgumentException e){
            langue = NoticeLangue.zh;
        }

        try {
            descriptionString = entry.getDescription().get(langue);
            entry.setNewMessage(false);
            // 只提醒一次或每天提醒时，显示后标记为不再显示
            if (DialogDateValid.ONLY_ONCE == entry.getFreqType()
                    || DialogDateValid.ONCE_A_DAY == entry.getFreqType()) {
                if (NoticeType.ClientCenter == noticeType) {
                    // loadShowState reads this false back, so isValid for the same message then
                    // fails and DialogManager.add drops it.
                    entry.getClientMsgIsShow().put(""+clientMsg.hashCode(), Boolean.FALSE);
                } else {
                    entry.setShow(false);
                }
            }
            // Unknown falls to default and yields no dialog; OSSX gets the larger layout.
            switch (entry.getType()) {
                case OSSX:
                    return new GrandeDialog(context, descriptionString);
                case MessageCenter:
                case ClientCenter:
                    return new ShortDialog(context, descriptionString);
                default:
                    break;
            }

        } catch(Exception e){
            // Any exception is printed and yields null, which showDialog treats as nothing to
            // show.
            e.printStackTrace();
        }
        return null;
    }

    public final boolean loadShowState(NoticeType type, String clientMsg) {
        try {
            // Answers from the first entry in list order that matches; entry is set to each entry
            // of the right type visited, so after no ClientCenter match it holds the last one
            // seen.
            for (OfficialNoticeEntry officialNotice : Constant.systemNotice) {
                if (officialNotice.getType() == type) {
                    entry = officialNotice;
                    if (NoticeType.ClientCenter == type) {
                        if ((null == clientMsg)||(clientMsg.isEmpty())) {
                            continue;
                        }
                        if (officialNotice.getContents().contains(clientMsg)){
                            // If no flag is stored for this message's hash, get returns null and
                            // unboxing it throws NullPointerException, which the catch turns into
                            // false.
                            return officialNotice.getClientMsgIsShow().get(""+clientMsg.hashCode());
                        }
                        continue;
                    }
                    // Other types answer from the first entry of that type.
                    return officialNotice.isShow();
                }
            }
        } catch (Exception e) {
            // Any exception, including iterating a null Constant.systemNotice, leads to false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Used for OSSX; the exit button dismisses, which fires the listener set in showDialog. Back
     * cancels it, an outside touch does not.
     */
    public class GrandeDialog extends Dialog {
        public GrandeDialog(@NonNull Context context, String descriptionString) {
            super(context, R.style.OfficialNoticeDialog);
            setContentView(R.layout.view_official_notice_dialog_style);

            TextView descriptionTextview = (TextView) findViewById(R.id.notice_dialog_description);
            Button button = (Button) findViewById(R.id.notice_dialog_exit);

            descriptionTextview.setText(descriptionString);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setCanceledOnTouchOutside(false);
            setCancelable(true);
        }
    }

    /**
     * Used for MessageCenter and ClientCenter, with a TextView as the exit control.
     */
    public class ShortDialog extends Dialog {
        public ShortDialog(@NonNull Context context, String descriptionString) {
            super(context, R.style.OfficialNoticeDialog);
            setContentView(R.layout.view_official_notice_dialog_short);

            TextView descriptionTextview = (TextView) findViewById(R.id.notice_dialog_description);
            TextView textView = (TextView) findViewById(R.id.notice_dialog_exit);

            descriptionTextview.setText(descriptionString);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setCanceledOnTouchOutside(false);
            setCancelable(true);
        }
    }
}
