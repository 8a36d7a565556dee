/*
 * Implements phonebook operations by posting form parameters through the inherited sendRequest.
 * Capacity and list reads post a cmd to /goform/goform_get_cmd_process, and adds and deletes post
 * PBM_CONTACT_ADD or PBM_CONTACT_DEL to /goform/goform_set_cmd_process. Every add and delete wraps
 * the caller's StatusCheckHandler in a PhonebookHandler, which forwards the immediate reply and,
 * when the device accepts the write, starts the inherited startCheckPhoneState with the same
 * handler. Readiness and write-status checks go through doHttpQuery. One instance is shared,
 * created lazily by getInstance.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.base.HttpApiPhonebook;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.PbDeviceCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbList;
import com.talletia.ztelink.reserved.ahal.bean.PbReady;
import com.talletia.ztelink.reserved.ahal.bean.PbSimCapacity;
import com.talletia.ztelink.reserved.ahal.bean.PbStatus;
import com.talletia.ztelink.reserved.ahal.data.Location;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;
import com.talletia.ztelink.reserved.utils.StringUtils;

import java.util.List;

/**
 * @see HttpApiPhonebook
 */
public class HttpApiPhonebookWeb60 extends HttpApiPhonebook {
    private static HttpApiPhonebookWeb60 _instance;

    /**
     * Synchronized so that concurrent first calls create only one object.
     */
    public static synchronized HttpApiPhonebook getInstance() {
        if (_instance == null) {
            _instance = new HttpApiPhonebookWeb60();
        }
        return _instance;
    }

    @Override
    public boolean isSupportPhoneBook() {
        return true;
    }

    /**
     * location.getValue() supplies del_all_location, so a null location throws before any request
     * is sent.
     */
    @Override
    public RequestHandle deleteAllPhoneNumber(Location location, StatusCheckHandler<PbStatus> statusCheckHandler) {

        PhonebookHandler respHandler = new PhonebookHandler(statusCheckHandler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_DEL");
        params.add("del_option", "delete_all");
        params.add("del_all_location", location.getValue());

        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * Group deletion fixes del_all_location to "3" rather than taking a Location, and passes the
     * group name through unchanged.
     */
    @Override
    public RequestHandle deletePhoneNumberByGroup(String group, StatusCheckHandler<PbStatus> statusCheckHandler) {

        PhonebookHandler respHandler = new PhonebookHandler(statusCheckHandler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_DEL");
        params.add("del_option", "delete_all_by_group");
        params.add("del_all_location", "3");
        params.add("del_group", group);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    /**
     * The ids are joined with commas into one delete_id field: ids 4, 7 and 9 become "4,7,9". The
     * SMS deletes use semicolons instead.
     */
    @Override
    public RequestHandle deletePhoneNumberById(List<Long> idList, StatusCheckHandler<PbStatus> statusCheckHandler) {

        PhonebookHandler respHandler = new PhonebookHandler(statusCheckHandler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_DEL");
        params.add("del_option", "delete_num");
        params.add("delete_id", StringUtils.ListToString(idList, ','));
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getDevPBCapacityInfo(RespHandler<PbDeviceCapacity> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pbm_capacity_info");
        params.add("pbm_location", "pbm_native");

        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Requests only page 0 across Location.All, sorted by name ascending, so contacts beyond
     * dataPerPage are not returned by this call.
     */
    @Override
    public RequestHandle getPBList(int dataPerPage, RespHandler<PbList> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pbm_data_total");
        params.add("mem_store", Location.All.getValue());
        params.add("page", "0");
        params.add("data_per_page", String.valueOf(dataPerPage));
        params.add("isAsc", "true");
        params.add("orderBy", "name");
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle getSimPBCapacityInfo(RespHandler<PbSimCapacity> respHandler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pbm_capacity_info");
        params.add("pbm_location", "pbm_sim");
        return sendRequest("/goform/goform_get_cmd_process", params, respHandler);
    }

    /**
     * Native contacts carry home, office, email and group fields, and the index goes under
     * add_index_pc; saveSimContact sends the index under edit_index instead.
     */
    @Override
    public RequestHandle saveNativeContact(Location location, String name, String mobileNumber, long index, String homeNumber, String officeNumber, String email, String group, StatusCheckHandler<PbStatus> statusCheckHandler) {

        PhonebookHandler respHandler = new PhonebookHandler(statusCheckHandler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_ADD");
        params.add("location", location.getValue());
        params.add("name", name);
        params.add("mobilephone_num", mobileNumber);
        params.add("add_index_pc", String.valueOf(index));
        params.add("homephone_num", homeNumber);
        params.add("officephone_num", officeNumber);
        params.add("email", email);
        params.add("groupchoose", group);
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle saveSimContact(Location location, String name, String mobileNumber, long index, StatusCheckHandler<PbStatus> statusCheckHandler) {

        PhonebookHandler respHandler = new PhonebookHandler(statusCheckHandler);

        RequestParams params = new RequestParams();
        params.add("goformId", "PBM_CONTACT_ADD");
        params.add("location", location.getValue());
        params.add("name", name);
        params.add("mobilephone_num", mobileNumber);
        params.add("edit_index", String.valueOf(index));
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    @Override
    public RequestHandle checkPbIsReady(RespHandler<PbReady> respHandler) {
        return doHttpQuery(respHandler);
    }

    @Override
    public RequestHandle checkPbWriteStatus(RespHandler<PbStatus> respHandler) {
        return doHttpQuery(respHandler);
    }

    /**
     * Adapts the CommonResult reply to the caller's StatusCheckHandler. As an inner class it is
     * tied to the enclosing instance whose startCheckPhoneState it calls, and its private
     * constructor can only be reached from the enclosing class.
     */
    public class PhonebookHandler extends RespHandler<CommonResult> {
        private StatusCheckHandler<PbStatus> _handler;
        private PhonebookHandler(StatusCheckHandler<PbStatus> handler) {
            _handler = handler;
        }

        /**
         * The send result is always reported first. The status check starts only when isSuccess()
         * is true, so a rejected write gets onSendSuccess with the failed result but no follow-up
         * check.
         */
        @Override
        public void onSuccess(CommonResult respData) {
            _handler.onSendSuccess(respData);
            if (respData.isSuccess()) {
                startCheckPhoneState(_handler);
            }
        }

        /**
         * Errors are forwarded with their code, and no status check is started.
         */
        @Override
        public void onFailure(int error) {
            _handler.onFailure(error);
        }
    }
}
