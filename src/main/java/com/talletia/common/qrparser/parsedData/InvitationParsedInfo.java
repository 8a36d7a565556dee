/*
 * Holds the invite code that HomecareQrParser takes from a QR code's invite value.
 */
package com.talletia.common.qrparser.parsedData;

/**
 * A shared camera's invitation QR code.
 */
public class InvitationParsedInfo {
    private final String inviteCode;

    public InvitationParsedInfo(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
