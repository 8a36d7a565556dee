/*
 * Empty class with only a no-argument constructor; it carries no data.
 */
package com.talletia.common.adv;

public class ClientCenterNoticeEvent {
        public ClientCenterNoticeEvent(){
        }
}
