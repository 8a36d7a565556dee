package cn.com.talletia.android.track.model;

import java.io.Serializable;

/**
 * One phase (ReceiveBefore, SendBefore, SendAfter, ReceiveAfter) of a traced request.
 */
public class TransferModel implements Cloneable, Serializable {
    private String spanUniqueKey;
    private String phase;
    private Long currentTime;
    private Long alltimes;
    private RequestDto requestDto;

    public String getSpanUniqueKey() { return spanUniqueKey; }
    public void setSpanUniqueKey(String spanUniqueKey) { this.spanUniqueKey = spanUniqueKey; }
    public String getPhase() { return phase; }
    public void setPhase(String phase) { this.phase = phase; }
    public Long getCurrentTime() { return currentTime; }
    public void setCurrentTime(Long currentTime) { this.currentTime = currentTime; }
    public Long getAlltimes() { return alltimes; }
    public void setAlltimes(Long alltimes) { this.alltimes = alltimes; }
    public RequestDto getRequestDto() { return requestDto; }
    public void setRequestDto(RequestDto requestDto) { this.requestDto = requestDto; }

    /** A copy with its own copy of the request, so each phase can change its request alone. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TransferModel copy = (TransferModel) super.clone();
        if (requestDto != null) {
            copy.requestDto = (RequestDto) requestDto.clone();
        }
        return copy;
    }
}
