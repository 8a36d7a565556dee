/*
 * Exercises camera work in CameraHost, ScpHost, the SDK start in AppMainBackend and the
 * message-centre row view, each against the local cloud server registered in setUp. The camera
 * helper builds a CameraHost from a JSON camera description, so each test chooses the capabilities
 * and state it needs. Results are observed through HomecareCloud's SETTINGS and MEDIA maps and
 * CloudServer's request LOG. await advances the main looper in 20 ms steps and fails the test
 * after 300 rounds.
 */
package com.welvitor.homecare.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.smarthome.R;
import com.talletia.smarthome.message.ui.MessageCenterChildItemView;
import com.welvitor.homecare.entity.DevHost.CameraHost;
import com.welvitor.homecare.entity.DevHost.ScpHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.entity.DevData.Camera.Camera;
import lib.zte.homecare.entity.emc.EventMessage;
import lib.zte.homecare.volley.ServerAPI;
import lib.zte.homecare.znative.CylaRo;
import stubs.hosts.CloudServer;
import stubs.hosts.HomecareCloud;

/** Camera jobs: shade/sleep control through the cloud, the downloader set up at the SDK start, an encrypted message picture decrypted and shown. */
@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The oid is unique to the run and shared by every host this instance builds, so cloud entries
     * under it belong to this test alone.
     */
    private final String oid = "CAM" + System.nanoTime();

    @Before
    public void setUp() {
        CloudServer.start();
        HomecareCloud.register();
        ZTEHomecareSDK.init(app, null, "phone");
    }

    /**
     * Sleeps and advances the looper clock 20 ms per round for up to 300 rounds, about 6 seconds
     * of each, and then asserts the condition with a "timed out" message.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Gson reads the relaxed JSON the tests write (single quotes, unquoted names) into a Camera
     * used as the host's resident data; odm, ak and url are fixed so the host's requests reach the
     * local cloud.
     */
    private CameraHost camera(String json) {
        CameraHost host = new CameraHost();
        host.setOid(oid);
        host.setOdm("1");
        host.setAk("ak1");
        host.setUrl(ServerAPI.getHOSTNAME());
        host.setResideUserData(new Gson().fromJson(json, Camera.class));
        return host;
    }

    @Test
    public void controlSwitchesTheCoverOfACoverCameraAndTheLockOfASleepCamera() throws Exception {
        // Only log entries after this size count, so a set-shade request from an earlier test
        // cannot satisfy the check below.
        int sent = CloudServer.LOG.size();
        // The shade feature is present and shade is currently false, so controlCamera(true) must
        // store value "1" through set-shade.
        camera("{oid:'" + oid + "',capAbility:{features:{shade:1}},cameraState:{status:1,shade:false}}").controlCamera(true);
        await(() -> HomecareCloud.SETTINGS.containsKey(oid));
        assertEquals("1", HomecareCloud.SETTINGS.get(oid).get("value").getAsString());
        assertTrue(CloudServer.LOG.lastIndexOf("GET /api/v3/set-shade") >= sent);
        // mode keys configured and the sleep key current: the anylock switch, not the cover; the
        // value is the opposite of the present shade
        HomecareCloud.SETTINGS.remove(oid);
        sent = CloudServer.LOG.size();
        camera("{oid:'" + oid + "',capAbility:{features:{modekeyconfig:1,newModekey:[3,4]}},cameraState:{status:1,newmodebtndef:3,shade:true}}").controlCamera(false);
        await(() -> HomecareCloud.SETTINGS.containsKey(oid));
        assertEquals("0", HomecareCloud.SETTINGS.get(oid).get("value").getAsString());
        // Comparing lastIndexOf with the saved log size shows that this second call, not the
        // first, sent the set-anylock request.
        assertTrue(CloudServer.LOG.lastIndexOf("GET /api/v3/set-anylock") >= sent);
    }

    @Test
    public void aControlWhoseNewStateCannotBeReadBackEndsTheControlPhase() throws Exception {
        // the camera is bound to no account here: the switch is stored, reading its state back fails
        CameraHost host = camera("{oid:'" + oid + "',capAbility:{features:{shade:1}},cameraState:{status:1,shade:false}}");
        // inControl is set as soon as controlCamera is called, and the test waits for it to clear
        // once the read-back fails; await fails the test if it stays set.
        host.controlCamera(true);
        assertTrue(host.inControl);
        await(() -> !host.inControl);
        // ScpHost gets the same oid, odm, ak, URL and camera data, so the same
        // control-then-failed-read path is checked for it.
        ScpHost scp = new ScpHost();
        scp.setOid(oid);
        scp.setOdm("1");
        scp.setAk("ak1");
        scp.setUrl(ServerAPI.getHOSTNAME());
        scp.setResideUserData(host.getResideUserData());
        scp.controlCamera(true);
        assertTrue(scp.inControl);
        await(() -> !scp.inControl);
    }

    @Test
    public void theSdkStartSetsUpTheDownloaderInTheAppFiles() {
        // initGuWangSdk must give OkGo the application and OkDownload a folder OKGO under the
        // app's files directory, created on disk, with a core pool of three threads.
        AppMainBackend.getInstance().initGuWangSdk();
        assertEquals(app, OkGo.getInstance().getContext());
        File folder = new File(app.getFilesDir(), "OKGO");
        // getFolder returns the path with a trailing separator, so the expected value appends one.
        assertEquals(folder.getAbsolutePath() + File.separator, OkDownload.getInstance().getFolder());
        assertTrue(folder.isDirectory());
        assertEquals(3, OkDownload.getInstance().getThreadPool().getExecutor().getCorePoolSize());
    }

    @Test
    public void anEncryptedMessagePictureIsDecryptedWithTheCameraKeyAndShown() throws Exception {
        String mac = "a0:b1:c2:d3:e4:f5", mediaKey = "mk-" + oid;
        CompoundDeviceInfo info = new CompoundDeviceInfo();
        // Publishing the camera in devHostList gives the app side a device with this oid, type and
        // wlanmac when the message row is bound.
        info.setDevHost(camera("{oid:'" + oid + "',type:'C520',cameraState:{wlanmac:'" + mac + "'}}"));
        AppMainBackend.getInstance().devHostList.setValue(Collections.singletonList(info));

        // the camera uploads a 40x20 picture padded by 1 and zeros, encrypted with the session key
        // it makes from its oid, its bare MAC and the message's media key
        BufferedImage picture = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // This rounds up to the next multiple of 16 with at least one extra byte: a 100-byte PNG
        // gives (100/16+1)*16 = 112, and a 96-byte one also gives 112, so index png.size() always
        // exists for the marker byte.
        byte[] padded = Arrays.copyOf(png.toByteArray(), (png.size() / 16 + 1) * 16);
        padded[png.size()] = 1;
        // The picture is encrypted with the key derived here; the shown bitmap can match only if
        // the message row derives the same key from the camera's oid and wlanmac and the message's
        // media key.
        byte[] key = CylaRo.getInstence().getSectetKey(oid, "A0B1C2D3E4F5", mediaKey, new byte[16], 16);
        // The encrypted bytes are served at the path that the message's thumbs URL ends in.
        HomecareCloud.MEDIA.put("/media/" + oid + ".jpg", CylaRo.getInstence().enOperator(padded, key));

        // thumbEncrypt carries the same media key used above and a thumbs URL whose path matches
        // the MEDIA entry.
        EventMessage message = new Gson().fromJson("{id:'E1',cate:50,action:5001,params:{oid:'" + oid + "'},thumbEncrypt:{image_encryptmethod:1,image_mediakey:'"
                + mediaKey + "',thumbs:'https://ossx-asia.cloud.example:5443/media/" + oid + ".jpg'}}", EventMessage.class);
        MessageCenterChildItemView row = new MessageCenterChildItemView(app);
        // bind starts loading the thumbnail, and local_img shows it once it is decoded.
        row.bind(message, 0, 0, null);
        ImageView image = row.findViewById(R.id.local_img);
        // the square placeholder (48x48) until the decoded picture replaces it
        await(() -> {
            Drawable d = image.getDrawable();
            // A height of 20 tells the decoded 40x20 picture apart from the 48x48 placeholder; the
            // width is checked after the wait.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getHeight() == 20;
        });
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
