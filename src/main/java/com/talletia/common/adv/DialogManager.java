/*
 * Shows queued Operator dialogs one at a time on the main thread. add accepts only operators whose
 * isValid passes and posts showNext after 100 ms; showNext takes the next operator only while
 * isShowing is false. A DialogDismissEvent from EventBus clears the flag, then shows the next
 * operator or calls the TaskQueueListener once the queue is empty. The constructor registers with
 * EventBus, so destroy is needed to unregister.
 */
package com.talletia.common.adv;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 弹窗管理器，每次只会同时控制一个弹窗，该弹窗完成后再轮到下一个弹窗
 */

public class DialogManager {

    public Handler handler;
    public ConcurrentLinkedQueue<Operator> operatorQueue;
    public Operator currentOperator;
    /**
     * Set by showNext and cleared by the dismiss event; while true, posted showNext calls do
     * nothing.
     */
    public volatile boolean isShowing = false;
    public TaskQueueListener taskQueueListener;

    public DialogManager() {
        operatorQueue = new ConcurrentLinkedQueue<Operator>();
        handler = new Handler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
    }

    public void add(Operator operator) {
        if (null != operator && operator.isValid()) {
            operatorQueue.add(operator);
            /** 延時执行操作*/
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNext();
                }
            }, 100);
        }
    }

    public final synchronized void showNext() {
        if (isShowing) return;

        currentOperator = operatorQueue.poll();

        if (currentOperator != null) {
            Log.e("gpr","showAgain");
            isShowing = true;
            currentOperator.showDialog();
        }
    }

    /**
     * Resets state but stays registered with EventBus; destroy also unregisters.
     */
    public void clear() {
        operatorQueue.clear();
        currentOperator = null;
        isShowing = false;
        taskQueueListener = null;
    }

    public void destroy() {
        clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogDismissEvent event) {
            isShowing = false;
            currentOperator = null;
            if (operatorQueue.isEmpty()){
                if (null != taskQueueListener) {
                    taskQueueListener.queueEmpty();
                }
            } else{
                showNext();
            }
    }

    /**
     * 重新显示已显示的窗口
     */
    public void showAgain() {
        if (isShowing){
            if (currentOperator != null) {
                currentOperator.showAgain();
            }
        }
    }

    public void setTaskQueueListener(TaskQueueListener taskQueueListener){
        this.taskQueueListener = taskQueueListener;
    }

    public interface TaskQueueListener {
        void queueEmpty();
    }
}
