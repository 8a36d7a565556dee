/*
 * Keeps two local lists of marked phone numbers, block and notify, in an SQLite database, and
 * reads the phonebook from the device. Mark-number operations run MarkNumberHelper on a new thread
 * for each call, so their callbacks fire on that thread. The phonebook is fetched through the
 * Phonebook API module, and each item is copied into a Phonebook bean.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.phonebook.Phonebook;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiPhonebook;
import com.talletia.ztelink.reserved.ahal.bean.PbItem;
import com.talletia.ztelink.reserved.ahal.bean.PbList;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.SdkManager;
import com.talletia.ztelink.reserved.manager.interfaces.PhonebookManagerInterface;
import com.talletia.ztelink.reserved.utils.MarkNumberHelper;
import com.talletia.ztelink.reserved.utils.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class PhonebookManagerImplement implements PhonebookManagerInterface {

    private static PhonebookManagerImplement instance = null;

    /**
     * Built when the singleton is constructed, so SdkManager must already hold an application
     * context by the first getInstance call. It opens zteSdk.db at schema version 1 with the
     * BlockMarkNumber and NotifyMarkNumber tables, each with an autoincrement id and a number
     * column declared varchar(256).
     */
    private SQLiteHelper sqliteHelper = new SQLiteHelper(SdkManager.getInstance().getApplicationContext(), "zteSdk.db",
            new String[]{"BlockMarkNumber", "NotifyMarkNumber"},
            new String[]{"id integer primary key autoincrement, number varchar(256)",
            "id integer primary key autoincrement, number varchar(256)"}, 1);

    public static synchronized PhonebookManagerImplement getInstance() {
        if (instance == null) {
            instance = new PhonebookManagerImplement();
        }

        return instance;
    }

    private PhonebookManagerImplement() {

    }

    @Override
    public void addMarkNumber(final MarkNumberType type, final String number, final CallbackInterface callback) {
        // A fresh thread for each call keeps the database write off the caller's thread. Success
        // with true is sent once insertData returns, and nothing here calls operateFailure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MarkNumberHelper.insertData(sqliteHelper, number, type);
                callback.operateSuccess(new Result(true));
            }
        }).start();
    }

    @Override
    public void getMarkNumber(final MarkNumberType type, final CallbackInterface callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list from loadNumberData is passed to the callback exactly as returned.
                List<String> result = MarkNumberHelper.loadNumberData(sqliteHelper, type);
                callback.operateSuccess(result);
            }
        }).start();
    }

    @Override
    public void getPhonebooks(final CallbackInterface handler) {
        RespHandler<PbList> respHandler = new RespHandler<PbList>(handler) {
            @Override
            public void onSuccess(PbList pbList) {
                List<Phonebook> phonebooks = transPhonebooks(pbList);
                handler.operateSuccess(phonebooks);
            }
        };

        ((HttpApiPhonebook) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Phonebook)).getPBList(1000, respHandler);
    }

    @Override
    public void removeMarkNumber(final MarkNumberType type, final String number, final CallbackInterface callback) {
        // Uses the same threading as addMarkNumber; success is reported after removeData returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MarkNumberHelper.removeData(sqliteHelper, number, type);
                callback.operateSuccess(new Result(true));
            }
        }).start();
    }

    /**
     * Copies the id, number and name of each device item, keeping the device's order; an empty
     * item list gives an empty result.
     */
    private List<Phonebook> transPhonebooks(PbList pbList) {
        List<Phonebook> phonebooks = new ArrayList<Phonebook>();
        for (PbItem item: pbList.getPbm_data()) {
            Phonebook pb = new Phonebook();
            pb.setId(item.getPbm_id());
            pb.setNumber(item.getPbm_number());
            pb.setName(item.getPbm_name());
            phonebooks.add(pb);
        }

        return phonebooks;
    }
}
