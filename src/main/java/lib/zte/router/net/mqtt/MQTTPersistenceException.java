/*
 * Checked exception that carries only a text message.
 */
package lib.zte.router.net.mqtt;

public class MQTTPersistenceException extends Exception{
	public MQTTPersistenceException(String msg) {
		super(msg);
	}
}
