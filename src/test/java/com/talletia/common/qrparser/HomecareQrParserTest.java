/*
 * Feeds strings to parseCode and checks the ParsedResult: type 0 with RouterParsedInfo for a Wi-Fi
 * code, type 1 with CameraParsedInfo for a link carrying oid and seq, and type 2 with
 * InvitationParsedInfo for an invite code, plus backslash escapes and the two refusal codes.
 */
package com.talletia.common.qrparser;

import static org.junit.Assert.assertEquals;

import com.talletia.common.qrparser.parsedData.CameraParsedInfo;
import com.talletia.common.qrparser.parsedData.InvitationParsedInfo;
import com.talletia.common.qrparser.parsedData.ParsedResult;
import com.talletia.common.qrparser.parsedData.RouterParsedInfo;

import org.junit.Test;

public class HomecareQrParserTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own parser.
     */
    private final HomecareQrParser parser = new HomecareQrParser();

    @Test
    public void readsTheThreeKinds() {
        // The S, P, U and W fields land in ssid, pwd, webName and webPs; the T field is not
        // checked here.
        ParsedResult router = parser.parseCode("WIFI:S:Home-5G;T:WPA;P:secret1;U:admin;W:webpass;;");
        assertEquals(0, router.getType());
        assertEquals(0, router.getResultCode());
        RouterParsedInfo info = (RouterParsedInfo) router.getObject();
        assertEquals("Home-5G", info.getSsid());
        assertEquals("secret1", info.getPwd());
        assertEquals("admin", info.getWebName());
        assertEquals("webpass", info.getWebPs());

        ParsedResult camera = parser.parseCode("https://cam.example/add?oid=CAM123&seq=4567");
        assertEquals(1, camera.getType());
        assertEquals("CAM123", ((CameraParsedInfo) camera.getObject()).getOid());
        assertEquals("4567", ((CameraParsedInfo) camera.getObject()).getSeq());

        ParsedResult invitation = parser.parseCode("invite=AB12CD");
        assertEquals(2, invitation.getType());
        assertEquals("AB12CD", ((InvitationParsedInfo) invitation.getObject()).getInviteCode());
    }

    @Test
    public void readsEscapedSeparatorsOfAWifiCode() {
        // After Java unescaping the input holds a backslash before ';', before ':' and before
        // another backslash, and the parser must turn each into the plain character rather than
        // split on it.
        RouterParsedInfo info = (RouterParsedInfo) parser.parseCode("WIFI:S:Cafe\\;Bar;T:WPA;P:pa\\:ss\\\\1;;").getObject();
        assertEquals("Cafe;Bar", info.getSsid());
        assertEquals("pa:ss\\1", info.getPwd());
    }

    @Test
    public void refusesOtherCodes() {
        // A URL that is not a camera link gives CODE_UNSUPPORTED, while free text and a Wi-Fi code
        // without an S field give CODE_INVALID.
        assertEquals(ParsedResult.CODE_UNSUPPORTED, parser.parseCode("https://shop.example/item?id=7").getResultCode());
        assertEquals(ParsedResult.CODE_INVALID, parser.parseCode("just some text").getResultCode());
        assertEquals(ParsedResult.CODE_INVALID, parser.parseCode("WIFI:T:WPA;P:x;;").getResultCode());
    }
}
