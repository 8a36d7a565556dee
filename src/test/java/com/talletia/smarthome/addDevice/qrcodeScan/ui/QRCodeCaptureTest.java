/*
 * Exercises adding devices through the scan screen under Robolectric. Each test is signed in with
 * a fresh phone number and has one camera entry (oid, PIN and model) in AddDeviceCloud.CAMERAS.
 * capture opens the camera product list, picks the other-cameras row and opens the scan screen
 * that row starts. show then paints a QR code into a preview frame and hands it to the scan's
 * preview callback, so decoding runs on real pixels. Tests follow the intents the screens start
 * and read the bound owner from CommonCloud; each test signs out at the end.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.ui;

import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.click;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.clickNext;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.next;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.open;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.type;
import static com.talletia.smarthome.account.ui.AccountSigninActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.hardware.Camera;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talletia.common.qrparser.parsedData.RouterParsedInfo;
import com.talletia.common.backend.AppMainBackendTest;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.qrcodeScan.camera.CameraManager;
import com.talletia.smarthome.account.ui.AccountSigninActivityTest;
import com.talletia.smarthome.addDevice.ui.AutoScanDeviceActivity;
import com.talletia.smarthome.addDevice.ui.ManualAddCameraActivity;
import com.talletia.smarthome.addDevice.ui.ManualAddSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import stubs.hosts.AddDeviceCloud;
import stubs.hosts.CommonCloud;

/** Jobs 4 to 7 of adding devices: the QR scan through the camera, the manual camera ID and PIN, the result page, the product lists. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeCaptureTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The oid is CAM plus twelve clock digits, e.g. nanoTime 1234567890123456 gives
     * CAM567890123456, so each test registers a camera of its own.
     */
    final String oid = String.format("CAM%012d", System.nanoTime() % 1_000_000_000_000L);
    /**
     * The number is 139 plus the clock's last eight digits, zero-padded, for eleven digits in all.
     */
    final String phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    static final String PIN = "1234-5678-9012-3456";

    @Before
    public void start() throws Exception {
        AccountSigninActivityTest.started();
        // cameras bind to the signed-in account
        AppMainBackendTest.signIn(phone);
        AddDeviceCloud.register();
        AddDeviceCloud.CAMERAS.put(oid, new String[]{PIN, "K540"});
        // The camera permission is granted up front so the scan screen has it when it opens the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the phone is on silent: the scan does not beep
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /** The scan screen as the camera product list starts it, with its preview surface up. */
    static QRCodeCapture capture() {
        // The list opened with type "1" holds the other-cameras entry picked below.
        ManualAddSelectActivity cameras = open(ManualAddSelectActivity.class, new Intent().putExtra("type", "1"));
        pick(cameras.recyclerView, cameras.getString(R.string.other_cameras));
        Intent intent = next(cameras);
        // The pick starts the scan by action rather than by class, so the action is checked before
        // the screen is opened from it.
        assertEquals("com.talletia.smarthome.action.capture", intent.getAction());
        QRCodeCapture a = open(QRCodeCapture.class, intent);
        // The surface callback is called by hand so the screen sets up its preview as it would
        // once a real surface exists.
        a.surfaceCreated(a.surfaceView.getHolder());
        return a;
    }

    /** The camera's next preview frame (NV21, landscape) shows a QR code of text upright in the middle. */
    static void show(String text) throws Exception {
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        // The camera is read from CameraManager's private field, and its preview size fixes the
        // frame's size.
        Camera camera = (Camera) f.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width, height = size.height;
        // The code takes half the shorter side, e.g. a 640x480 preview gives a 240-pixel code.
        int side = Math.min(width, height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, Map.of(EncodeHintType.MARGIN, 1));
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so
        // width*height*3/2 bytes; only luma is written, and chroma stays 0.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // the portrait picture the screen shows: (height - 1 - y, x)
                int px = height - 1 - y - (height - side) / 2, py = x - (width - side) / 2;
                boolean dark = px >= 0 && py >= 0 && px < side && py < side && code.get(px, py);
                // Dark modules get luma 0, everything else 255.
                frame[x + y * width] = (byte) (dark ? 0 : 255);
            }
        }
        // The frame goes to the preview callback the scan registered, as a camera delivers it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @After
    public void signOut() {
        // Signing out leaves the backend signed out for the next test.
        LoginDataManager.getInstance().logout();
    }

    @Test
    public void routerCodeGoesOnToTheRouterScanWithItsLogin() throws Exception {
        QRCodeCapture a = capture();
        // A Wi-Fi QR text with extra U and W fields; the scan must finish and pass the parsed
        // login on, with W as the web password.
        show("WIFI:S:Home-5G;T:WPA;P:secret1;U:admin;W:webpass;;");
        waitFor(a::isFinishing);
        Intent scan = started(AutoScanDeviceActivity.class.getName());
        RouterParsedInfo info = scan.getParcelableExtra("routerParsedInfo");
        assertEquals("Home-5G", info.getSsid());
        assertEquals("webpass", info.getWebPs());
    }

    @Test
    public void cameraCodeBindsTheCameraAndOtherTextIsRefused() throws Exception {
        QRCodeCapture a = capture();
        // A link carrying the registered oid and its PIN as seq; the scan binds the camera and
        // finishes, and the owner becomes this test's phone.
        show("https://cam.example/add?oid=" + oid + "&seq=" + PIN);
        waitFor(a::isFinishing);
        assertEquals(phone, CommonCloud.owner(oid));

        // A second scan screen is opened from scratch, and text of neither kind ends on the result
        // screen with the add-failed title.
        capture();
        show("just some text");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        QRCodeResultActivity refused = open(QRCodeResultActivity.class, started(QRCodeResultActivity.class.getName()));
        assertEquals(refused.getString(R.string.add_fail), text(refused, R.id.result_title));
    }

    @Test
    public void manualCameraIdAndPinAreCheckedThenBound() {
        ManualAddCameraActivity m = open(ManualAddCameraActivity.class, clickNext(capture(), R.id.manual_input));
        type(m, R.id.input_cid, "CAM1");
        click(m, R.id.bind_wifi);
        // "CAM1" is refused with the length error on the same screen.
        assertEquals(m.getString(R.string.add_device_length_error), text(m, R.id.sn_error_errmsg));

        type(m, R.id.input_cid, oid);
        // The right oid with a wrong PIN ends on the add-failed result and leaves the camera
        // unbound.
        type(m, R.id.input_seq, "9999-9999-9999-9999");
        click(m, R.id.bind_wifi);
        waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
        QRCodeResultActivity failed = open(QRCodeResultActivity.class, started(QRCodeResultActivity.class.getName()));
        assertEquals(failed.getString(R.string.add_fail), text(failed, R.id.result_title));
        assertEquals(null, CommonCloud.owner(oid));

        // The same screen then binds with the right PIN and finishes.
        type(m, R.id.input_seq, PIN);
        click(m, R.id.bind_wifi);
        waitFor(m::isFinishing);
        assertEquals(phone, CommonCloud.owner(oid));
    }

    /** The product shown under a title in a product list, clicked. */
    static void pick(RecyclerView list, String title) {
        // Lays the list out at 1080 wide and at most 4000 high on every poll, because no window
        // does; rows exist only after layout, and only rows within that height are searched. The
        // first row with a matching title is clicked, which ends the wait.
        waitFor(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(text(list.getChildAt(i), R.id.title))) {
                    list.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void routerProductStartsTheRouterScan() {
        // The list opened with type "5" passes that type on to the router scan it starts.
        ManualAddSelectActivity routers = open(ManualAddSelectActivity.class, new Intent().putExtra("type", "5"));
        pick(routers.recyclerView, routers.getString(R.string.other_routers));
        Intent scan = started(AutoScanDeviceActivity.class.getName());
        assertEquals("5", scan.getStringExtra("type"));
    }

    /** The next started screen of that class or action, past the others started before it. */
    static Intent started(String name) {
        // Pops started intents in order, skipping any whose action and component class both differ
        // from name. Skipped intents are consumed, and null comes back when the queue runs out.
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && !name.equals(i.getAction()) && (i.getComponent() == null || !name.equals(i.getComponent().getClassName())));
        return i;
    }
}
