/*
 * Builds the list of React Native packages the app registers, with the core package's Fresco image
 * pipeline configured to use OkHttp and the app's own thread pools. One OkHttp client, whose
 * dispatcher runs on a ThreadUtil cached executor, is created per call. It is passed both to the
 * pipeline factory and to ZTEReactOkHttpNetworkFetcher, so image downloads share its dispatcher.
 * The built pipeline config then goes into MainReactPackage. The object keeps no state, so each
 * call makes a new client, config and set of package instances.
 */
package cn.com.talletia.rn.bridge.rnpackage

import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.utils.ThreadUtil
import cn.com.talletia.rn.bridge.rnpackage.sl.SLPackage

import com.BV.LinearGradient.LinearGradientPackage
import com.RNFetchBlob.RNFetchBlobPackage
import com.asterinet.react.tcpsocket.TcpSocketPackage
import com.davesters.reactnative.mqtt.NativeMqttPackage
import com.dieam.reactnativepushnotification.ReactNativePushNotificationPackage
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainPackageConfig
import com.facebook.react.shell.MainReactPackage
import com.horcrux.svg.SvgPackage
import com.imagepicker.ImagePickerPackage
import com.jimmydaddy.imagemarker.ImageMarkerPackage
import com.marcshilling.idletimer.IdleTimerPackage
import com.pusherman.networkinfo.RNNetworkInfoPackage
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage
import com.reactcommunity.rnlocalize.RNLocalizePackage
import com.reactnativecommunity.art.ARTPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.checkbox.ReactCheckBoxPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.picker.RNCPickerPackage
import com.reactnativecommunity.slider.ReactSliderPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativedocumentpicker.RNDocumentPickerPackage
import com.reactnativepagerview.PagerViewPackage
import com.rnfs.RNFSPackage
import com.rnziparchive.RNZipArchivePackage
import com.rssignaturecapture.RSSignatureCapturePackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.th3rdwave.safeareacontext.SafeAreaContextPackage
import com.tradle.react.UdpSocketsModule
import com.vinzscam.reactnativefileviewer.RNFileViewerPackage
import com.zoontek.rnpermissions.RNPermissionsPackage

import fr.bamlab.rnimageresizer.ImageResizerPackage

import io.realm.react.RealmReactPackage
import io.sentry.RNSentryPackage

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import org.pgsqlite.SQLitePluginPackage
import org.reactnative.maskedview.RNCMaskedViewPackage

object PackageManager {

    fun getRNPackages(): List<ReactPackage> {

        // The builder is created first so the Fresco config can be attached before it is built for
        // MainReactPackage further down.
        val mainPackageConfig  = MainPackageConfig.Builder();

        // Network calls made through this client are dispatched on the cached executor instead of
        // OkHttp's default pool.
        val okHttpClient = OkHttpClient.Builder()
                .dispatcher(Dispatcher(ThreadUtil.getCachedExecutor()))
                .build();
        // Thread use comes from ZTEExecutorSupplier and fetching from the custom fetcher on the
        // same client; downsampling is turned off for decoding.
        val frescoConfig = OkHttpImagePipelineConfigFactory
                .newBuilder(BaseApp.instance, okHttpClient)
                .setExecutorSupplier(ZTEExecutorSupplier())
                .setNetworkFetcher(ZTEReactOkHttpNetworkFetcher(okHttpClient))
                .setDownsampleEnabled(false)
        // This must run before the list below is built, because MainReactPackage receives
        // mainPackageConfig.build() at that point; setting the config afterwards would not reach
        // it.
        mainPackageConfig.setFrescoConfig(frescoConfig.build());
        // The list is typed as ReactPackage, so every entry, UdpSocketsModule included, has to
        // implement that interface for this to compile.
        return mutableListOf<ReactPackage>(
                AsyncStoragePackage(),          //键值存储
                CameraRollPackage(),            //相机相册权限
                RNDocumentPickerPackage(),      // 文件选择
                IdleTimerPackage(),             //长时间待机进入锁屏
                ImageMarkerPackage(),
                ImagePickerPackage(),
                ImageResizerPackage(),
                LibraryPackage(),               //自有组件封装
                LinearGradientPackage(),        //线性
                MainReactPackage(mainPackageConfig.build()),
                PagerViewPackage(),             //viewPage
                RNCMaskedViewPackage(),
                RNCWebViewPackage(), RNFSPackage(),
                RNFetchBlobPackage(), //文件下载，文件写入
                RNFileViewerPackage(), //文件打开
                RNGestureHandlerPackage(),
                RNPermissionsPackage(),
                RNScreensPackage(),
                RNSentryPackage(),// sentry
                RSSignatureCapturePackage(), SQLitePluginPackage(), SafeAreaContextPackage(), SvgPackage(),
                ZTEPackage(),                   //native bridge
                SLPackage(),                    //rn可选配置
                NetInfoPackage(),               //网络状态
                ReactNativePushNotificationPackage(),
                ReactCheckBoxPackage(),
                RNLocalizePackage(),
                RNNetworkInfoPackage(),
                ARTPackage(), RNCPickerPackage(), RNDateTimePickerPackage(),
                ReactSliderPackage(),

                //udp端口通讯
                UdpSocketsModule(),

                TcpSocketPackage(),
                NativeMqttPackage(),
                RealmReactPackage(),
                RNZipArchivePackage()
        )
    }

}
