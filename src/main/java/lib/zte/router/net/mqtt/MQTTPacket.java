/*
 * Holds one outgoing MQTT payload together with its request id and a creation time. It also has a
 * delivery packet id, which stays -1 unless the four-argument constructor or setPacketId gives
 * one.
 */
package lib.zte.router.net.mqtt;

public class MQTTPacket {
	// Message DATA
	public byte[] message = null;
	
	// Message ID
	public long msgId = -1;
	
	// Message Time stamp
	public long timeStamp = -1;
	
    // message id to deliver
    public long packetId = -1;
	
	public MQTTPacket(byte[]message, long msgId, long timeStamp)
	{
		this(message, msgId, timeStamp, -1);
	}
	
	public MQTTPacket(byte[]message, long msgId, long timeStamp, long packetId)
	{
		this.message 		= message;
		this.msgId			= msgId;
		this.timeStamp 		= timeStamp;
		this.packetId		= packetId;
	}
	
	public byte[] getMessage() {
		return message;
	}
	
	public long getMsgId() {
		return msgId;
	}
	
	public long getPacketId() {
		return packetId;
	}
	
	public long getTimeStamp() {
		return timeStamp;
	}
	
	public void setPacketId(long packetId) {
		this.packetId = packetId;
	}
}
