package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.sms.SmsCapacityInfo;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.bean.sms.SmsLengthInfo;
import com.talletia.ztelink.reserved.manager.SmsManager;

import java.util.List;

/**
 * SMS模块
 */
public final class ZteSmsManager {

    /**
     * Created on the first getInstance call. The field is public and not final, so an outside
     * assignment replaces the shared instance.
     */
    public static ZteSmsManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ZteSmsManager getInstance() {
        if (instance == null) {
            instance = new ZteSmsManager();
        }

        return instance;
    }

    /**
     * 计算短信长度
     *
     * @param info 短信内容
     * @return 短信长度信息
     */
    public SmsLengthInfo calculateSmsLength(String info) {
        // This is synchronous and returns the result directly, unlike the other methods here,
        // which report through a callback.
        return SmsManager.getInstance().calculateSmsLength(info);
    }

    /**
     * 删除短信
     *
     * @param deleteSmsList 短信id列表
     * @param callback      回调
     */
    public void deleteSms(List<Long> deleteSmsList,
                          SdkCallback<Result> callback) {
        // The ids are passed on as given, and no check for an empty list or duplicate ids is done
        // here.
        SmsManager.getInstance().deleteSms(deleteSmsList, callback);
    }

    /**
     * 获取所有短信
     *
     * @param callback 回调
     */
    public void getAllSmsData(SdkCallback<List<SmsContent>> callback) {
        SmsManager.getInstance().getAllSmsData(callback);
    }

    /**
     * 获取设备短信
     *
     * @param callback 回调
     */
    public void getDeviceSmsData(SdkCallback<List<SmsContent>> callback) {
        SmsManager.getInstance().getDeviceSmsData(callback);
    }

    /**
     * 获取新短信
     *
     * @param callback 回调
     */
    public void getNewSmsData(SdkCallback<List<SmsContent>> callback) {
        SmsManager.getInstance().getNewSmsData(callback);
    }

    /**
     * 获取SIM卡短信
     *
     * @param callback 回调
     */
    public void getSimSmsData(SdkCallback<List<SmsContent>> callback) {
        SmsManager.getInstance().getSimSmsData(callback);
    }

    /**
     * 获取短信容量信息
     *
     * @param callback 回调
     */
    public void getSmsCapacityInfo(SdkCallback<SmsCapacityInfo> callback) {
        SmsManager.getInstance().getSmsCapacityInfo(callback);
    }

    /**
     * 保存短信
     *
     * @param saveToInbox 收信人
     * @param sms         短信内容
     * @param callback    回调
     */
    public void saveSms(List<String> saveToInbox,
                        String sms,
                        SdkCallback<Result> callback) {
        // The recipient list and body are passed on unchanged, and no check for an empty list or
        // empty text is done here.
        SmsManager.getInstance().saveSms(saveToInbox, sms, callback);
    }

    /**
     * 发送短信
     *
     * @param sendOutbox 发送收件人
     * @param sms        短信内容
     * @param callback   回调
     */
    public void sendSms(List<String> sendOutbox,
                        String sms,
                        SdkCallback<Result> callback) {
        // The recipients and text are passed on unchanged. Whether the send succeeded is reported
        // only through the callback.
        SmsManager.getInstance().sendSms(sendOutbox, sms, callback);
    }

    /**
     * 设置短信为已读
     *
     * @param setReadSms 短信id列表
     * @param callback   回调
     */
    public void setSmsRead(List<Long> setReadSms,
                           SdkCallback<Result> callback) {
        // The id list is passed on as given, and no check for an empty list or duplicates is done
        // here.
        SmsManager.getInstance().setSmsRead(setReadSms, callback);
    }

}
