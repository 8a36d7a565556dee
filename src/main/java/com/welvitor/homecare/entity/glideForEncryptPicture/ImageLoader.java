/*
 * Fetches an encrypted picture for Glide. The loader turns each Picture into a load keyed by the
 * Picture itself. Its fetcher downloads the bytes over HttpURLConnection, passes them with the
 * picture's media key to CylaRo's deOperator, trims trailing bytes and hands Glide an in-memory
 * stream. loadData runs the fetch synchronously on the calling Glide thread and keeps the returned
 * stream so cleanup can close it. An IOException is recorded in a field so loadData can report
 * failure, and cancel only sets a flag that is checked before the fetch begins.
 */
package com.welvitor.homecare.entity.glideForEncryptPicture;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import lib.zte.homecare.utils.AESUtils;
import lib.zte.homecare.znative.CylaRo;

public class ImageLoader implements ModelLoader<Picture, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Picture picture, int width, int height, @NonNull Options options) {
        // The Picture itself is the cache key, so two pictures equal by URL and encryption method
        // share cached results even when their media keys differ.
        return new LoadData<>(new ObjectKey(picture), new ImageDataFetcher(picture));
    }

    @Override
    public boolean handles(@NonNull Picture model) {
        // Returning true makes Glide use this loader for every Picture model.
        return true;
    }


    public static class Factory implements ModelLoaderFactory<Picture, InputStream> {
        @NonNull
        @Override
        public ModelLoader<Picture, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a fresh, stateless loader; per-request state lives in the
            // fetcher.
            return new ImageLoader();
        }

        @Override
        public void teardown() {

        }
    }

    public static class ImageDataFetcher implements DataFetcher<InputStream> {
        private static final int BUFFER_SIZE = 8192;
        private final Picture picture;
        private InputStream mInputStream;
        /**
         * Volatile because Glide may call cancel from a different thread than loadData; it is
         * checked only once, before fetching starts, so a cancel during the download does not stop
         * it.
         */
        private volatile boolean mIsCanceled;
        /**
         * Set only by fetchStream, for IOExceptions other than FileNotFoundException, which has
         * its own earlier catch; it tells loadData to report failure instead of passing on a null
         * stream.
         */
        private IOException mLoadException;

        public ImageDataFetcher(Picture picture) {
            this.picture = picture;
        }

        @Override
        public void cleanup() {
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    Log.e("Glide", "Glide", e);
                } finally {
                    // Cleared so that a second cleanup call does nothing.
                    mInputStream = null;
                }
            }
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super InputStream> callback) {
            if (mIsCanceled) {
                return;
            }
            InputStream stream = fetchStream(picture);
            // A null stream without a recorded exception (bad URL, missing file, or deOperator
            // returning null) still reaches onDataReady, as null.
            if (stream == null && mLoadException != null) {
                callback.onLoadFailed(mLoadException);
                return;
            }
            mInputStream = stream;
            callback.onDataReady(stream);
        }

        @Override
        public void cancel() {
            mIsCanceled = true;
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE marks the data as fetched over the network, which Glide's disk cache
            // strategies use when deciding what to store.
            return DataSource.REMOTE;
        }

        private InputStream fetchStream(final Picture picture) {
            InputStream inputStream = null;
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                URL url = new URL(picture.getPicUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                inputStream = conn.getInputStream();
                // Output Stream
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                while ((n = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
                // The whole response is buffered because deOperator takes the complete byte array,
                // not a stream.
                byte[] imgData = os.toByteArray();
                byte[] dencryptData = CylaRo.getInstence().deOperator(imgData, picture.getMediaKey());
                if (dencryptData != null) {
                    int len = dencryptData.length;
                    int idx = 0;
                    // Scans backwards through at most block-size trailing bytes for a byte equal
                    // to 1 and cuts the data just before it. With data ending 7, 1, 0, 0 the match
                    // is at idx 2, so the length becomes len - 3 and the data ends at 7. If no 1
                    // is found, idx equals the block size and that many bytes plus one are
                    // dropped.
                    for (idx = 0; idx < AESUtils.getBlockSize(); idx++) {
                        if ((dencryptData[len - idx - 1]) == 1) {
                            break;
                        }
                    }
                    return new ByteArrayInputStream(dencryptData, 0, len - idx - 1);
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                mLoadException = e;
                return null;
            } finally {
                // Only the network stream is closed here; the returned ByteArrayInputStream wraps
                // the decrypted array and is closed later by cleanup.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
