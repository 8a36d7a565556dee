package stubs.hosts;

import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the email account server (a sign-in service: account-&lt;serverCode&gt;.cloud.example,
 * HTTPS 443, as com.talletia.smarthome.account.util.Utils.getAccountBaseUrl gives it). Keeps
 * accounts, e-mailed codes, captcha offsets and tokens in memory. Encrypted fields use AES-GCM with
 * the key the app keeps in its files (account_aes.key), as the tests run in the app's process. Codes are not mailed: tests read
 * them from {@link #lastCode}.
 */
public final class AccountCloud {

    static final class Account {
        String id, email, password, userName, country = "0000";
        int failures;
    }

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, Account> TOKENS = new ConcurrentHashMap<>();
    static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** Emails whose code was checked, until a password reset uses the check. */
    static final java.util.Set<String> VERIFIED = ConcurrentHashMap.newKeySet();
    /** Slider piece x by captcha kid. */
    public static final Map<String, Integer> CAPTCHAS = new ConcurrentHashMap<>();
    /** The last code "mailed", by email address. */
    public static final Map<String, String> lastCode = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    public static void register() {
        CloudServer.on("/common/captcha/create.serv", r -> {
            int x = 20 + RANDOM.nextInt(200), y = 20 + RANDOM.nextInt(80);
            CAPTCHAS.put(r.json().get("kid").getAsString(), x);
            JsonObject data = new JsonObject();
            // Both images are plain black PNGs of the given size, because a new TYPE_INT_RGB
            // BufferedImage starts with every pixel zero. Unlike a slider captcha server, whose
            // big image shows where the piece fits, this one draws no gap or piece. The answer can
            // therefore only be read from CAPTCHAS: x is 20 to 219 (20 plus nextInt(200)), and
            // yHeight is 20 to 99.
            data.addProperty("bigImg", "data:image/png;base64," + png(300, 150));
            data.addProperty("smallImg", "data:image/png;base64," + png(40, 40));
            data.addProperty("yHeight", y);
            return ok(data);
        });
        CloudServer.on("/auth/login.serv", r -> {
            JsonObject b = r.json();
            Account a = ACCOUNTS.get(dec(b.get("loginName").getAsString()));
            // A slider answer is checked whenever one is sent, and needed after three failures.
            if (b.has("kid") || (a != null && a.failures >= 3)) {
                Integer x = b.has("kid") ? CAPTCHAS.remove(b.get("kid").getAsString()) : null;
                if (x == null || Math.abs(x - Integer.parseInt(b.get("jigsawCode").getAsString())) > 5) {
                    return fail(x == null ? "1006" : "1009", "Verify with the slider");
                }
            }
            if (a == null || !a.password.equals(dec(b.get("passWord").getAsString()))) {
                if (a != null) {
                    a.failures++;
                }
                return fail(a != null && a.failures >= 3 ? "1006" : "1002", "Wrong account or password");
            }
            a.failures = 0;
            String token = UUID.randomUUID().toString();
            TOKENS.put(token, a);
            JsonObject data = new JsonObject();
            data.addProperty("accountId", a.id);
            data.addProperty("token", enc(token));
            return ok(data);
        });
        CloudServer.on("/account/info/detail/query.serv", r -> {
            Account a = signedIn(r);
            if (a == null) {
                return fail("1201", "Sign in again");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userName", a.userName);
            data.addProperty("email", enc(a.email));
            data.addProperty("country", a.country);
            // "1": the user name may still be changed, as long as it is the e-mail it was made with
            data.addProperty("loginNameFlag", a.userName.equals(a.email) ? "1" : "0");
            return ok(data);
        });
        CloudServer.on("/account/person/update.serv", r -> {
            Account a = signedIn(r);
            JsonObject b = r.json();
            if (a == null) {
                return fail("1201", "Sign in again");
            }
            if (b.has("email")) {
                String email = dec(b.get("email").getAsString());
                if (!b.get("code").getAsString().equals(CODES.remove(email))) {
                    return fail("1004", "Wrong code");
                }
                ACCOUNTS.remove(a.email);
                a.email = email;
                ACCOUNTS.put(email, a);
            }
            if (b.has("loginName")) {
                a.userName = b.get("loginName").getAsString();
            }
            if (b.has("country")) {
                a.country = b.get("country").getAsString();
            }
            return ok(null);
        });
        CloudServer.on("/common/verification/code/send.serv", r -> {
            String email = dec(r.json().get("destination").getAsString());
            if ("SIGN_UP".equals(r.json().get("verificationCodeType").getAsString()) && ACCOUNTS.containsKey(email)) {
                return fail("1005", "This email is already registered");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            CODES.put(email, code);
            lastCode.put(email, code);
            return ok(null);
        });
        CloudServer.on("/common/verification/code/verify.serv", r -> {
            String email = dec(r.json().get("destination").getAsString());
            if (!r.json().get("code").getAsString().equals(CODES.get(email))) {
                return fail("1004", "Wrong code");
            }
            VERIFIED.add(email);
            return ok(null);
        });
        CloudServer.on("/account/person/signup.serv", r -> {
            JsonObject b = r.json();
            String email = b.get("email").getAsString();
            if (ACCOUNTS.containsKey(email)) {
                return fail("1005", "This email is already registered");
            }
            Account a = new Account();
            a.id = UUID.randomUUID().toString();
            a.email = a.userName = email;
            a.password = b.get("password").getAsString();
            a.country = b.has("country") ? b.get("country").getAsString() : "0000";
            ACCOUNTS.put(email, a);
            JsonObject data = new JsonObject();
            data.addProperty("accountId", a.id);
            return ok(data);
        });
        CloudServer.on("/account/verify.serv", r -> {
            Account a = ACCOUNTS.get(dec(r.json().get("key").getAsString()));
            if (a == null) {
                return fail("1101", "Account not found");
            }
            JsonObject data = new JsonObject();
            data.addProperty("accountId", a.id);
            return ok(data);
        });
        CloudServer.on("/account/password/reset.serv", r -> {
            Account a = byId(r.json().get("accountId").getAsString());
            if (a == null || !VERIFIED.remove(a.email)) {
                return fail("1101", "Verify the email first");
            }
            a.password = dec(r.json().get("newPassword").getAsString());
            a.failures = 0;
            return ok(null);
        });
        CloudServer.on("/account/delete.serv", r -> {
            Account a = signedIn(r);
            if (a == null || !VERIFIED.remove(a.email)) {
                return fail(a == null ? "1201" : "1004", a == null ? "Sign in again" : "Verify the email first");
            }
            ACCOUNTS.remove(a.email);
            TOKENS.values().removeIf(t -> t == a);
            return ok(null);
        });
        CloudServer.on("/publicKey.serv", r -> ok(null));
    }

    private static Account signedIn(CloudServer.Request r) {
        Account a = r.header("token") == null ? null : TOKENS.get(r.header("token"));
        return a != null && a.id.equals(r.header("accountId")) ? a : null;
    }

    private static Account byId(String id) {
        for (Account a : ACCOUNTS.values()) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The app's account key (AesUtils writes it at the start). */
    private static SecretKeySpec key() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "account_aes.key");
        return new SecretKeySpec(Base64.getDecoder().decode(Files.readAllBytes(file.toPath())), "AES");
    }

    /** AES-GCM text: Base64 of a 12-byte IV followed by the cipher text. */
    static String dec(String text) throws Exception {
        byte[] in = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    static String enc(String plain) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
        byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[12 + out.length];
        System.arraycopy(iv, 0, all, 0, 12);
        System.arraycopy(out, 0, all, 12, out.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private static String png(int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static CloudServer.Reply ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0000");
        if (data != null) {
            o.add("data", data);
        }
        return CloudServer.Reply.json(o);
    }

    private static CloudServer.Reply fail(String code, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        JsonObject texts = new JsonObject();
        texts.addProperty("en_US", reason);
        texts.addProperty("zh_CN", reason);
        o.add("reason", texts);
        return CloudServer.Reply.json(o);
    }
}
