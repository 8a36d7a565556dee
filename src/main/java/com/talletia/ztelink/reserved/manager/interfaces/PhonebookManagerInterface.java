/*
 * Declares reading phonebooks and managing marked numbers; add, get and remove each take a
 * MarkNumberType to say which marked list they act on.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.phonebook.Phonebook;
import com.talletia.ztelink.bean.phonebook.data.MarkNumberType;

/**
 * Phonebook and marked (blocked/notified) numbers.
 */
public interface PhonebookManagerInterface extends BaseManagerInterface {
    void addMarkNumber(MarkNumberType type, String number, CallbackInterface callback);

    void getMarkNumber(MarkNumberType type, CallbackInterface callback);

    void getPhonebooks(CallbackInterface handler);

    void removeMarkNumber(MarkNumberType type, String number, CallbackInterface callback);
}
