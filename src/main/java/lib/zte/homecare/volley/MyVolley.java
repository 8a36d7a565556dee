package lib.zte.homecare.volley;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import lib.zte.homecare.ZTEHomecareSDK;

/**
 * The one Volley queue (and image loader) of the cloud SDK, made on first use.
 */
public class MyVolley {

    private static MyVolley instance;
    private final RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private MyVolley() {
        requestQueue = Volley.newRequestQueue(ZTEHomecareSDK.getContext());
    }

    public static synchronized MyVolley getInstance() {
        if (instance == null) {
            instance = new MyVolley();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        requestQueue.add(req);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
