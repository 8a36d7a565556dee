/*
 * Records a four-phase trace for each request made under a UI event, keeping the models in memory
 * keyed by event id and then by trace id. createSendInObject starts a trace: it stores a
 * ReceiveBefore model and calls createSendBeforeObject, which inserts a SendBefore copy and
 * returns the RequestDto to send. createReceiveInObject takes the response text, inserts a
 * SendAfter copy, writes status, msg and RetCode onto the first model, and calls
 * completeReceiveAfter, which adds ReceiveAfter and stamps the total time. Each step finds its
 * trace list through a chain of Optional maps and inserts its model at its phase index, so the
 * calls must come in this order.
 */
package cn.com.talletia.android.track.track

import cn.com.talletia.android.track.model.RequestDto
import cn.com.talletia.android.track.model.TransferModel
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.framework.data.logger.ZLogger

import com.annimon.stream.Optional
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

object TrackHelper {

    private const val TAG = "TrackHelper"
    const val empNoHeaderName = "X-Emp-No"
    const val apmBizKeyName = "apmBizKey"
    private const val statusCodeName = "statusCode"
    private const val msgName = "msg"
    private const val retCodeName = "RetCode"

    /**
     * Each phase string is copied into TransferModel.phase when the model for that phase is built.
     */
    private enum class Phase(val phase:String){
        ReceiveBefore("ReceiveBefore"),
        SendBefore("SendBefore"),
        SendAfter("SendAfter"),
        ReceiveAfter("ReceiveAfter")
    }
    // Position of each phase's model inside a trace's transfer list
    private const val RECEIVE_BEFORE_INDEX = 0
    /**
     * Inserting with add(index, model) keeps phase order only when the list holds exactly the
     * earlier phases at that moment.
     */
    private const val SEND_BEFORE_INDEX = 1
    private const val SEND_AFTER_INDEX = 2
    private const val RECEIVE_AFTER_INDEX = 3

    // eventId -> (traceId -> transfer models ordered by phase)
    var tempTransferMaps: ConcurrentHashMap<String , ConcurrentHashMap<String , ArrayList<TransferModel>>> = ConcurrentHashMap()

    /**
     * Maps an event id to a span-format id from createSpanId, written by both createMainTrackID
     * overloads. The type is nullable, so writers use !!.
     */
    var mainTrackIDMap: ConcurrentHashMap<String, String>? = ConcurrentHashMap()

    /**
     * Maps an event id to its tag; createSendInObject copies it into RequestDto.eventTag, which is
     * null if nothing was stored for that event.
     */
    var eventTagMap: ConcurrentHashMap<String,String>? = ConcurrentHashMap()

    /**
     * Maps an event id to its path, read into RequestDto.eventPath in the same way as the tag.
     */
    var eventPathMap: ConcurrentHashMap<String,String>? = ConcurrentHashMap()

    /**
     * Puts in the same fresh empty maps the field declarations already create.
     */
    init {
        tempTransferMaps = ConcurrentHashMap<String , ConcurrentHashMap<String , ArrayList<TransferModel>>>()
        mainTrackIDMap = ConcurrentHashMap<String, String>()
        eventTagMap = ConcurrentHashMap<String, String>()
        eventPathMap = ConcurrentHashMap<String, String>()
    }

    /**
     * Called as the last map of a lookup chain. It stores the whole trace list in childTransfer so
     * the caller can insert into that same list afterwards, and returns the model at index 0.
     */
    private fun extractReceiveBefore(childTransfer: AtomicReference<ArrayList<TransferModel>?>, transferModels: ArrayList<TransferModel>?): TransferModel {
        childTransfer.set(transferModels)
        return transferModels!![RECEIVE_BEFORE_INDEX]
    }

    /**
     * Same side effect as extractReceiveBefore, but returns the SendBefore model at index 1.
     */
    private fun extractSendBefore(childTransfer: AtomicReference<ArrayList<TransferModel>?>, transferModels: ArrayList<TransferModel>?): TransferModel {
        childTransfer.set(transferModels)
        return transferModels!![SEND_BEFORE_INDEX]
    }

    /**
     * Same side effect, returning the SendAfter model at index 2 for completeReceiveAfter to copy.
     */
    private fun extractSendAfter(childTransfer: AtomicReference<ArrayList<TransferModel>?>, transferModels: ArrayList<TransferModel>?): TransferModel {
        childTransfer.set(transferModels)
        return transferModels!![SEND_AFTER_INDEX]
    }



    /**
     * Returns null when the trace is not found, when its list is empty, when the ReceiveBefore
     * model has no requestDto, or when a caught clone, cast or null error occurs.
     */
    private fun createSendBeforeObject(eventId: String, traceId: String): RequestDto? {

        var requestDto : RequestDto? = null
        try {
            // Receives the trace list from extractReceiveBefore, so the new model goes into the
            // list that is stored, not into a copy.
            val optionalReceivBefore = AtomicReference<ArrayList<TransferModel>?>()
            // A missing event or trace gives a null from the finder, which empties the Optional.
            // The filter then drops an empty list.
            val optional = Optional.ofNullable(tempTransferMaps)
                    .map { findEventTraces(eventId, it) }
                    .map { findTraceList(traceId, it) }
                    .filter ({ hasAnyTransfer(it) })
                    .map { extractReceiveBefore(optionalReceivBefore, it) }
            if (optional.isPresent){
                val sendBeforeModel = optional.get().clone() as TransferModel
                // The elvis return leaves the list unchanged, holding only ReceiveBefore.
                val dto = (optional.get().requestDto?.clone() as RequestDto?) ?: return null
                sendBeforeModel.phase = Phase.SendBefore.phase
                sendBeforeModel.currentTime = System.currentTimeMillis()
                // Only the copy for SendBefore gets a new nextSpanId; the ReceiveBefore dto keeps
                // its own fields.
                dto.nextSpanId = createSpanId()
                sendBeforeModel.requestDto = dto
                val traceMap = tempTransferMaps.getOrPut(eventId) { ConcurrentHashMap() }
                optionalReceivBefore.get()?.let {
                    // Index 1 follows the ReceiveBefore model that createSendInObject just placed
                    // at index 0.
                    it.add(SEND_BEFORE_INDEX, sendBeforeModel)
                    traceMap.put(traceId, it)
                }
                // Other traces under eventId stay, as in createSendInObject.
                tempTransferMaps.put(eventId, traceMap)
                requestDto = sendBeforeModel.requestDto
            }

        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
        } catch (e: NullPointerException) {
        }
        return requestDto

    }

    /**
     * Joins the given prefix, the start time and eight random digits with '^'. For example, random
     * 0.123456789 with prefix "a" and time 1000 gives "a^1000^12345678".
     */
    private fun createTraceId(basePackage: String?, nTagTimestamp: Long): String {
        val subId: String
        // Characters 2 to 9 of the plain text skip the leading "0." of a value below one.
        val ids =  BigDecimal.valueOf(Math.random()).toPlainString().substring(2, 10)
        subId = ids
        return basePackage + "^" + nTagTimestamp + "^" + subId
    }

    /**
     * Builds '1' followed by up to eight digits of one random value and up to nine digits of
     * another. For example, 0.123456789 and 0.987654321012 give "112345678987654321", while a
     * short value such as 0.5 adds just "5".
     */
    private fun createSpanId(): String {
        val sb = StringBuilder()
        sb.append('1')
        var subId = BigDecimal.valueOf(Math.random()).toPlainString()
        subId = if (subId.length > 9) {
            subId.substring(2, 10)
        } else {
            subId.substring(2, subId.length)
        }
        sb.append(subId)
        val id = BigDecimal.valueOf(Math.random()).toPlainString()
        sb.append(if (id.length > 10) id.substring(2, 11) else id.substring(2, id.length))
        return sb.toString()
    }

    /**
     * Drops one trace; other traces of the event, and the event's own entry, stay.
     */
    fun clear( eventId: String, traceId: String){
        if (hasEntry(tempTransferMaps, eventId)) {
            val cti = tempTransferMaps!![eventId] as ConcurrentHashMap<String, ArrayList<TransferModel>>
            cti.remove(traceId)
        }
    }

    /**
     * Empties every shared map: all traces, main ids, tags and paths.
     */
    internal fun clear() {

        tempTransferMaps!!.clear()
        mainTrackIDMap?.clear()
        eventTagMap?.clear()
        eventPathMap?.clear()
    }

    /**
     * Returns the result of completeReceiveAfter once SendAfter is stored. It returns false when
     * the trace has fewer than two models or when a caught error occurs; a null eventId makes
     * ConcurrentHashMap.get throw, which lands in the caught NullPointerException.
     */
    fun createReceiveInObject(eventId: String?, traceId: String, responseObject: String?):Boolean {

        var statusCode:Int = 0
        var msg :String = ""
        var retCode:String = ""
        try {
            // Parsing a null or malformed text, or a non-object statusCode, throws a
            // RuntimeException that the catch below handles.
            val responseJson = JsonParser().parse(responseObject).asJsonObject;
            statusCode =  if (responseJson.get(statusCodeName) != null) responseJson.getAsJsonPrimitive(statusCodeName)!!.asInt else 0
            // A primitive value is stored as its plain text, e.g. "ok" is stored without the
            // quote marks. Other values keep their JSON form.
            msg = if (responseJson.get(msgName) != null) responseJson.get(msgName)!!.let { if (it.isJsonPrimitive) it.asString else it.toString() } else ""
            retCode = if (responseJson.get(retCodeName) != null)  responseJson.get(retCodeName).let { if (it.isJsonPrimitive) it.asString else it.toString() } else ""
        }catch (ex:RuntimeException){
            // Only statusCode is reset here; msg and retCode keep any value read before the
            // failure.
            statusCode = 0
        }

        var result = false
        try {
            val optionalSendBefore = AtomicReference<ArrayList<TransferModel>?>()
            // hasAtLeastTwo requires ReceiveBefore and SendBefore to be present before SendAfter
            // is added.
            val optional = Optional.ofNullable(tempTransferMaps)
                    .map { findEventTracesBeforeReceive(eventId, it) }
                    .map { findTraceListBeforeReceive(traceId, it) }
                    .filter ({ hasAtLeastTwo(it) })
                    .map { extractSendBefore(optionalSendBefore, it) }

            if (optional.isPresent) {
                val newModel = if (optional.get() != null) optional.get().clone() as TransferModel else null
                // true only when there is no copy; otherwise the return statements below decide
                // the result.
                result = if(newModel == null) true else false
                newModel?.let {
                    newModel!!.phase = Phase.SendAfter.phase
                    newModel!!.currentTime = System.currentTimeMillis()
                    val httpRequestModel = newModel!!.requestDto
                    httpRequestModel!!.statusCode = statusCode
                    val traceMap = tempTransferMaps!!.getOrPut(eventId!!) { ConcurrentHashMap() }
                    // Inserts at index 2, after the two models placed by createSendInObject.
                    optionalSendBefore?.get()?.add(SEND_AFTER_INDEX,newModel!!)

                    traceMap!!.put(traceId, optionalSendBefore.get()!!)
                    // Other traces of the event stay in its map.
                    tempTransferMaps!!.put(eventId!!, traceMap)

                    val optionalReceiveBefore = Optional.ofNullable(tempTransferMaps)
                            .map { findEventTracesAfterSend(eventId, it) }
                            .map { findTraceListAfterSend(traceId, it) }

                    if (optionalReceiveBefore.isPresent) {
                        // The size check passes only once SendAfter is in, since
                        // RECEIVE_BEFORE_INDEX + 2 is 2.
                        if (optionalReceiveBefore.get() != null && optionalReceiveBefore.get()!!.size > RECEIVE_BEFORE_INDEX+2) {
                            val beforeSendModel = optionalReceiveBefore.get()!!.get(RECEIVE_BEFORE_INDEX)
                            val beforeSendRequestDto = beforeSendModel.requestDto

                            beforeSendRequestDto?.apply {
                                // The response fields go onto the ReceiveBefore dto, the model
                                // from which completeReceiveAfter later spreads apmBizKey.
                                this.statusCode = statusCode
                                this.msg = msg
                                this.retCode = retCode
                            }
                        }
                        return completeReceiveAfter(eventId, traceId)
                    }
                    return false
                }
            }
        } catch (e: CloneNotSupportedException) {
        } catch (e:ClassCastException){
        } catch (e:NullPointerException){
        }
        return result
    }

    /**
     * Starts a new trace under eventId and returns the SendBefore dto from createSendBeforeObject,
     * or null if that step fails.
     */
    fun createSendInObject(agentId:String,
                           empNo: String?,
                           eventId: String,
                           applicationName: String?,
                           httpParentApplicationName: String?,
                           httpParentApplicationType: String?,
                           systemCode: String?,
                           apmBizKey:String?): RequestDto? {

        val receiveBeforeModel = TransferModel()
        // spanUniqueKey is set only here; the later phase models are copies of this one.
        receiveBeforeModel.spanUniqueKey = createSpanId()
        receiveBeforeModel.phase =Phase.ReceiveBefore.phase
        receiveBeforeModel.currentTime = System.currentTimeMillis()
        // The same start time becomes both agentStartTime and the middle part of the trace id.
        val agentStartTime = System.currentTimeMillis()

        val traceId = createTraceId(agentId, agentStartTime)

        ZLogger.e(TAG, "start to $traceId", null)

        val dto = RequestDto()
        dto.httpTraceId = traceId
        dto.httpSpanId = createSpanId()
        // A parent span of "-1" marks this span as the root of the trace.
        dto.httpParentSpanId =  "-1"
        dto.method = ""
        dto.httpFlags = "0"
        dto.httpParentApplicationName = httpParentApplicationName
        dto.httpParentApplicationType = httpParentApplicationType
        dto.agentId = agentId
        dto.agentStartTime = agentStartTime
        dto.applicationName = applicationName
        dto.applicationServiceType = "UI"
        dto.businessID = ""
        dto.eventTag = eventTagMap!![eventId]
        dto.eventId = eventId
        dto.eventPath = eventPathMap!![eventId]
        dto.empNo = empNo
        dto.systemCode = systemCode
        try {
            // For JSON input the nested "apmBizKey" object is reused. Otherwise, or when that
            // object is missing, a new object is started. Either way X-Emp-No is added.
            val jsonObj = if (!CommonUtil.isJson(apmBizKey))  JsonObject() else  JsonParser().parse(apmBizKey).asJsonObject.getAsJsonObject("apmBizKey") ?: JsonObject()

            jsonObj.addProperty(empNoHeaderName, empNo)
            dto.apmBizKey = jsonObj}
        catch (e: JsonIOException) {
            e.printStackTrace()
            val jsonObj = JsonObject()
            jsonObj.addProperty(empNoHeaderName, empNo)
            dto.apmBizKey = jsonObj
        }
        receiveBeforeModel.requestDto = dto
        val transferObjects = ArrayList<TransferModel>()
        // getOrPut keeps any traces the event already has, so several requests under one event
        // each get their own list.
        val traceMap = tempTransferMaps.getOrPut(eventId) { ConcurrentHashMap() }
        transferObjects.add(RECEIVE_BEFORE_INDEX, receiveBeforeModel)
        traceMap.put(traceId, transferObjects)
        // This trace joins the map of eventId, beside any earlier trace of the same event.
        tempTransferMaps.put(eventId, traceMap)
        return createSendBeforeObject(eventId, traceId)

    }

    /**
     * Stores the tag and path that createSendInObject copies into each new dto for this event.
     */
    fun setEventMsg(eventId: String, eventTag: String, eventPath: String) {
        eventTagMap!![eventId] = eventTag
        eventPathMap!![eventId] = eventPath
    }
    /**
     * Needs at least three models. It returns true when the ReceiveAfter copy is stored or when
     * there is no copy, and false when the trace is missing, too short, or a caught error occurs.
     */
    private fun completeReceiveAfter(eventId:String?,
                                     traceId:String):Boolean {
        var result = false
        try {
            val optionalSendAfter = AtomicReference<ArrayList<TransferModel>?>()
            val optionalReceiveAfter = Optional.ofNullable(tempTransferMaps)
                    .map { findEventTracesReceiveAfterStart(eventId, it) }
                    .map { findTraceListReceiveAfterStart(traceId, it) }
                    .filter({ hasAtLeastThree(it) })
                    .map { extractSendAfter(optionalSendAfter, it) }

            if (optionalReceiveAfter.isPresent) {
                // Copies the SendAfter model, including the statusCode set on its dto by
                // createReceiveInObject.
                val newModel = if (optionalReceiveAfter.get() != null) optionalReceiveAfter.get().clone() as TransferModel else null

                if(newModel != null) {
                    newModel.phase = Phase.ReceiveAfter.phase
                    newModel.currentTime = System.currentTimeMillis()
                    val traceMap = tempTransferMaps!!.getOrPut(eventId!!) { ConcurrentHashMap() }

                    optionalSendAfter.get()?.let {
                        // Index 3 follows the three earlier phases.
                        it.add(RECEIVE_AFTER_INDEX, newModel)
                        traceMap.put(traceId, it)
                    }
                    // The event's other traces stay.
                    tempTransferMaps!!.put(eventId!!, traceMap)

                    val optionalComplete = Optional.ofNullable(tempTransferMaps)
                            .map { findEventTracesForReceiveAfter(eventId, it) }
                            .map { findTransferListForComplete(traceId, it) }
                    if (optionalComplete.isPresent) {
                        // Runs only once all four phases exist, as the size must exceed 3.
                        if (optionalComplete.get() != null && optionalComplete.get()!!.size > RECEIVE_AFTER_INDEX) {
                            val receiveBefore = optionalComplete.get()!!.get(RECEIVE_BEFORE_INDEX)
                            val sendBefore = optionalComplete.get()!!.get(SEND_BEFORE_INDEX)
                            val sendAfter = optionalComplete.get()!!.get(SEND_AFTER_INDEX)
                            // Despite its name, this is the ReceiveAfter model at index 3.
                            val sendAfterTime = optionalComplete.get()!!.get(RECEIVE_AFTER_INDEX)
                            val sendAfterMs = sendAfterTime.currentTime!!
                            val receiveBeforeMs = receiveBefore.currentTime!!
                            // For example, ReceiveBefore at 1000 ms and ReceiveAfter at 1250 ms
                            // give an alltimes of 250.
                            val allTimes = sendAfterMs - receiveBeforeMs
                            receiveBefore.alltimes = allTimes
                            val apmBizKeyReceiveBefore = receiveBefore.requestDto!!.apmBizKey
                            // Every phase ends up with the apmBizKey built in createSendInObject.
                            sendBefore.requestDto!!.apmBizKey = apmBizKeyReceiveBefore
                            sendAfter.requestDto!!.apmBizKey = apmBizKeyReceiveBefore
                            sendAfterTime.requestDto!!.apmBizKey = apmBizKeyReceiveBefore
                        }
                        // Set to true even when the size check above fails.
                        result = true
                    }
                } else {
                    result = true
                }
            }
        } catch (ex: CloneNotSupportedException) {
            ex.printStackTrace()
        } catch (e:ClassCastException){
            e.printStackTrace()
        } catch (e:NullPointerException){
            e.printStackTrace()
        }
        return result
    }

    /**
     * Overwrites any main id already stored for the event; tag and path are left as they are.
     */
    fun createMainTrackID(eventId: String) {
        mainTrackIDMap!!.put(eventId, createSpanId())
    }

    /**
     * Replaces the event's main id, tag and path together.
     */
    fun createMainTrackID(eventId: String, eventTag: String, eventPath: String) {
        mainTrackIDMap!!.remove(eventId)
        eventTagMap!!.remove(eventId)
        eventPathMap!!.remove(eventId)
        mainTrackIDMap!!.put(eventId, createSpanId())
        eventTagMap!!.put(eventId, eventTag)
        eventPathMap!!.put(eventId, eventPath)
    }

    /**
     * True only when the map exists and holds a value for the key.
     */
    private fun hasEntry(map: ConcurrentHashMap<out String, out Serializable>?, key: String): Boolean {
        return !(map == null || map!![key] == null)
    }

    /**
     * Each finder uses !!, so a null map throws a NullPointerException that the calling method
     * catches.
     */
    private fun findEventTraces(eventId: String, transferMaps: ConcurrentHashMap<String , ConcurrentHashMap<String , ArrayList<TransferModel>>>?): ConcurrentHashMap<String, ArrayList<TransferModel>>? {
        return transferMaps!![eventId]
    }

    private fun findTraceList(traceId: String, map: ConcurrentHashMap<String , ArrayList<TransferModel>>?): ArrayList<TransferModel>?{
        return map!![traceId]
    }

    /**
     * An empty list makes the filter drop the trace, so SendBefore is never added to it.
     */
    private fun hasAnyTransfer(list: ArrayList<TransferModel>?):Boolean {
        return list!!.size > 0
    }

    private fun findEventTracesBeforeReceive(eventId: String?, transferMaps: ConcurrentHashMap<String , ConcurrentHashMap<String , ArrayList<TransferModel>>>?): ConcurrentHashMap<String, ArrayList<TransferModel>>? {
        return transferMaps!![eventId]
    }

    private fun findTraceListBeforeReceive(traceId:String, map: ConcurrentHashMap<String , ArrayList<TransferModel>>?): ArrayList<TransferModel>?{
        return map!![traceId]
    }

    /**
     * Passes once ReceiveBefore and SendBefore are both present.
     */
    private fun hasAtLeastTwo(list: ArrayList<TransferModel>?):Boolean {
        return list!!.size > 1
    }

    private fun findEventTracesReceiveAfterStart(eventId:String?, transferMaps: ConcurrentHashMap<String , ConcurrentHashMap<String , ArrayList<TransferModel>>>?): ConcurrentHashMap<String, ArrayList<TransferModel>>? {
        return transferMaps!![eventId]
    }

    private fun findTraceListReceiveAfterStart(traceId:String, map: ConcurrentHashMap<String , ArrayList<TransferModel>>?): ArrayList<TransferModel>?{
        return map!![traceId]
    }

    /**
     * Passes once SendAfter is present too.
     */
    private fun hasAtLeastThree(list: ArrayList<TransferModel>?):Boolean {
        return list!!.size > 2
    }

    /**
     * Looks the event up again after SendAfter is stored, to reach the list it was added to.
     */
    private fun findEventTracesAfterSend(eventId:String?, transferMaps: ConcurrentHashMap<String , ConcurrentHashMap<String , ArrayList<TransferModel>>>?): ConcurrentHashMap<String, ArrayList<TransferModel>>? {
        return transferMaps!![eventId]
    }

    private fun findTraceListAfterSend(traceId:String, map: ConcurrentHashMap<String , ArrayList<TransferModel>>?): ArrayList<TransferModel>?{
        return map!![traceId]
    }

    /**
     * Looks the event up again after ReceiveAfter is stored, for the timing and apmBizKey step.
     */
    private fun findEventTracesForReceiveAfter(eventId:String?, transferMaps: ConcurrentHashMap<String , ConcurrentHashMap<String , ArrayList<TransferModel>>>?): ConcurrentHashMap<String, ArrayList<TransferModel>>? {
        return transferMaps!![eventId]
    }

    /**
     * Returns the trace's list, which holds all four phases when completion succeeds.
     */
    private fun findTransferListForComplete(traceId:String, map: ConcurrentHashMap<String , ArrayList<TransferModel>>?): ArrayList<TransferModel>?{
        return map!![traceId]
    }
}
