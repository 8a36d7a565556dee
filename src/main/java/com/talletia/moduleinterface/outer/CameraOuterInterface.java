/*
 * Declares the camera-side calls another module needs: intents for message details and downloads,
 * and starting the camera configuration and invitation-code sharing screens.
 */
package com.talletia.moduleinterface.outer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface CameraOuterInterface{

    Intent getMessageDetailIntent(Context context, int msgType, Bundle bundle);

    void startCameraConfigActivity(Context context, Object cameraModel, String oid);

    void startCameraQrCodeShareActivity(Context context, String invitationcode);

    Intent getDownloadIntent();


}
