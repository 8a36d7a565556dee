package com.talletia.common.qrparser;

import com.talletia.common.qrparser.parsedData.CameraParsedInfo;
import com.talletia.common.qrparser.parsedData.InvitationParsedInfo;
import com.talletia.common.qrparser.parsedData.ParsedResult;
import com.talletia.common.qrparser.parsedData.RouterParsedInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the text of a scanned QR code.
 * <ul>
 * <li>Router: a Wi-Fi network code {@code WIFI:S:<ssid>;T:<auth>;P:<password>;;}, which may
 * also carry the web login as {@code U:<name>;W:<password>;}.</li>
 * <li>Camera: key-value pairs (a URL query or the bare text) with {@code oid} and {@code seq}.</li>
 * <li>Invitation: key-value pairs with {@code invite}.</li>
 * </ul>
 * Key-value pairs of any other kind are unsupported (code 2); anything else is invalid (code 1).
 */
public class HomecareQrParser {

    public ParsedResult parseCode(String text) {
        if (text == null) {
            return new ParsedResult(ParsedResult.TYPE_NONE, ParsedResult.CODE_INVALID, null);
        }
        text = text.trim();
        if (text.startsWith("WIFI:")) {
            return parseRouter(text.substring(5));
        }
        Map<String, String> pairs = parsePairs(text.substring(text.indexOf('?') + 1), '&', '=');
        if (pairs.containsKey("oid") && pairs.containsKey("seq")) {
            return new ParsedResult(ParsedResult.TYPE_CAMERA, ParsedResult.CODE_OK,
                    new CameraParsedInfo(pairs.get("oid"), pairs.get("seq")));
        }
        if (pairs.containsKey("invite")) {
            return new ParsedResult(ParsedResult.TYPE_INVITATION, ParsedResult.CODE_OK,
                    new InvitationParsedInfo(pairs.get("invite")));
        }
        return new ParsedResult(ParsedResult.TYPE_NONE,
                pairs.isEmpty() ? ParsedResult.CODE_INVALID : ParsedResult.CODE_UNSUPPORTED, null);
    }

    private ParsedResult parseRouter(String body) {
        Map<String, String> fields = parsePairs(body, ';', ':');
        String ssid = fields.get("S");
        if (ssid == null || ssid.isEmpty()) {
            return new ParsedResult(ParsedResult.TYPE_ROUTER, ParsedResult.CODE_INVALID, null);
        }
        return new ParsedResult(ParsedResult.TYPE_ROUTER, ParsedResult.CODE_OK,
                new RouterParsedInfo(ssid, fields.get("P"), fields.get("U"), fields.get("W")));
    }

    /**
     * Non-empty keys with their values; a part without the separator is skipped. In a Wi-Fi code
     * (pairs split by ';') a backslash escapes the character after it.
     */
    private static Map<String, String> parsePairs(String text, char pairSeparator, char keySeparator) {
        Map<String, String> pairs = new HashMap<>();
        StringBuilder part = new StringBuilder();
        String key = null;
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : pairSeparator;
            if (c == '\\' && pairSeparator == ';' && i + 1 < text.length()) {
                part.append(text.charAt(++i));
            } else if (c == pairSeparator) {
                if (key != null && !key.isEmpty()) {
                    pairs.put(key, part.toString());
                }
                key = null;
                part.setLength(0);
            } else if (c == keySeparator && key == null) {
                key = part.toString();
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        return pairs;
    }
}
