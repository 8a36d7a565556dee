package lib.zte.homecare.entity.emc;

import java.io.Serializable;
import java.util.List;

/**
 * Message-center bean: one page of messages.
 */
public class EventListMessages implements Serializable {
    private List<EventMessage> messages;

    public List<EventMessage> getMessages() {
        return messages;
    }
}
