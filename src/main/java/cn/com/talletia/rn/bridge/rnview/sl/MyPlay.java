/*
 * A SurfaceView that passes playback control to the static CameraService and a stored oid to an
 * AppMainBackend device lookup. Both constructors register the view as its own SurfaceHolder
 * callback, and the callback methods do nothing. vSetOid has to run before vConnect, or the lookup
 * receives null.
 */
package cn.com.talletia.rn.bridge.rnview.sl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.zlink2devicemodule.CameraService;

public class MyPlay extends SurfaceView implements SurfaceHolder.Callback {
    private String TAG = "MyPlay";

    /**
     * Stays null until vSetOid is called, and vConnect passes it on unchanged.
     */
    private String oid=null;
    public SurfaceHolder holder;

    public void vPause()
    {
        CameraService.stopPlayVideo();
    }

    public void vSetOid(String oid0)
    {
        oid=oid0;
    }

    public void vConnect()
    {
        AppMainBackend.getInstance().getDeviceInfoFromListAll(oid);
    }

    public void vRestart()
    {
        Log.d(TAG,"vRestart");
        // Playback is shared through the static CameraService, so this restarts video for the
        // whole service and not only for this view.
        CameraService.startPlayVideo();
        holder = this.getHolder();//获得holder
        holder.addCallback(this);
    }


    public MyPlay(Context context) {
        super(context);
        Log.d("MyPlay","MyPlay1");
        holder = this.getHolder();//获得holder
        holder.addCallback(this);//注册回掉方法
    }

    public MyPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d("MyPlay","MyPlay2");
        holder = this.getHolder();//获得holder
        holder.addCallback(this);//注册回掉方法
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
