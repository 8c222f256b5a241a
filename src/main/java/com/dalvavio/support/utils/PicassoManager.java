/*
 * Builds one shared Picasso instance with a failure listener that logs, a memory LruCache whose
 * backing map is also reached by reflection, and an OkHttp client that can trust a bundled
 * certificate. Images load through ImageRequest, a fluent wrapper over RequestCreator whose tag
 * method also records the request's Uri under a weak reference to the tag object. clearForContext
 * uses those records to evict a context's images from the memory cache by key prefix, and clearAll
 * empties the cache and the records. The manager is a lazy singleton built from the application
 * context, and static methods reach its state through getInstance.
 */
package com.dalvavio.support.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PicassoManager {

    /**
     * Static and assigned only while null, so the first build is kept for the process.
     */
    private static Picasso picasso = null;

    private static PicassoManager instance;

    /**
     * Maps each tag object, held weakly, to the Uris loaded under it; WeakReference keeps identity
     * equality, so finding a tag means scanning the entries.
     */
    private Map<WeakReference, List<Uri>> requestUris = new HashMap<>();

    private static LruCache lruCache;

    /**
     * Stays null if the reflection in the constructor fails.
     */
    private HashMap lruMap;

    private PicassoManager(Context context) {

        if (picasso == null) {
            Picasso.Builder builder = new Picasso.Builder(context);
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    Log.e("PICASSO", String.valueOf(uri), exception);
                }
            });

            // Picasso sizes this cache from the memory available to the app.
            lruCache = new LruCache(context);

            try {
                // the cache's backing map, used to drop single entries by key
                Field field = LruCache.class.getDeclaredField("map");
                field.setAccessible(true);

                lruMap = (HashMap) field.get(lruCache);


            }
            catch (Throwable th){
                th.printStackTrace();
            }


            builder.memoryCache(lruCache);

            // Network fetches use the client from buildHttpClient, which carries the extra trust
            // setup when HTTPS support is on.
            builder.downloader(new MnjOkHttpDownloader(buildHttpClient()));

            Picasso p = builder.build();
            this.picasso = p;
            // From here on Picasso.with returns this same instance, so loads made outside the
            // manager share its cache and downloader.
            Picasso.setSingletonInstance(p);
        }

    }

    public static PicassoManager from(Context context) {

        return PicassoManager.getInstance(context);

    }

    /**
     * Evicts the cached images of every Uri recorded under this exact context as tag, then drops
     * that record. The break right after remove matters, since advancing the iterator after a
     * structural change would throw.
     */
    public static void clearForContext(Context context) {
        Map<WeakReference, List<Uri>> requestUris = getInstance(context).requestUris;

        for (Map.Entry<WeakReference, List<Uri>> entry : requestUris.entrySet()) {
            WeakReference ref = entry.getKey();

            // Identity comparison; a reference whose tag was collected gives null and never
            // matches.
            if (ref.get() == context) {
                for (Uri uri : entry.getValue()){
                    removeCacheKeys(uri.toString());

                }

                requestUris.remove(ref);
                break;
            }

        }

    }


    /**
     * Evicts each memory-cache entry whose key is uriPrefix followed by a newline and options, the
     * layout Picasso uses for keys. For prefix file:/a.png, a key of file:/a.png plus a newline
     * plus resize:100x100 matches, while file:/a.png2 does not.
     */
    public static void removeCacheKeys(String uriPrefix) {

        PicassoManager manager = getInstance(MNJBaseApplication.getInstance());
        HashMap lruMap = manager.lruMap;

        // The matching keys are printed from a copy; clearKeyUri below removes them and keeps the
        // cache's size right.
        HashSet<String> toKeyRemove;
        // LruCache synchronizes its own methods on itself, so holding that lock keeps the key copy
        // from being taken mid-update.
        synchronized (lruCache) {
            toKeyRemove = new HashSet<>(lruMap.keySet());
        }

        for (String keyUri : toKeyRemove) {

            if (keyUri.startsWith(uriPrefix) && keyUri.length() > uriPrefix.length() && keyUri.charAt(uriPrefix.length()) == '\n') {
                System.err.println("---clearKeyUri---");
                System.err.println(keyUri);
            }

        }
        lruCache.clearKeyUri(uriPrefix);
    }




    /**
     * Clears the cache through clear, the reflected map and all tag records.
     */
    public static void clearAll() {
        // lruCache is null until the first manager is built; the getInstance calls below then
        // build one with an empty cache.
        if (lruCache != null) {
            lruCache.clear();

        }

        HashMap lruMap = getInstance(MNJBaseApplication.getInstance()).lruMap;

        if(lruMap != null){
            lruMap.clear();
        }



        Map<WeakReference, List<Uri>> requestUris = getInstance(MNJBaseApplication.getInstance()).requestUris;

        if(requestUris == null){
            return;
        }

        requestUris.clear();

    }

    /**
     * Stops any pending load into this view, so a reused view does not later receive the earlier
     * image.
     */
    public void cancelRequest(ImageView view) {
        picasso.cancelRequest(view);
    }

    public ImageRequest load(String path) {
        // The parsed Uri is used only for the tag records. A null path (no image) loads the
        // placeholder, as Picasso does.
        return new ImageRequest(picasso.load(path), path == null ? null : Uri.parse(path));
    }

    public ImageRequest load(Uri uri) {
        return new ImageRequest(picasso.load(uri), uri);
    }

    public ImageRequest load(File file) {
        return new ImageRequest(picasso.load(file), Uri.fromFile(file));
    }


    public ImageRequest load(int resource) {

        // Only the id is kept; tag records it as a Uri of the bare id, matching the cache key.
        return new ImageRequest(picasso.load(resource), resource);
    }

    /**
     * Returns a plain client unless the app enables HTTPS support, in which case it adds an SSL
     * socket factory. Any failure while loading the certificate is printed, and the client is
     * returned without that factory.
     */
    @NonNull
    private OkHttpClient buildHttpClient() {
        OkHttpClient client = new OkHttpClient();

        InputStream fs = null;

        try {
            if (MNJBaseApplication.isSupportHTTPs) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Certificate read from a raw resource; the finally block closes the stream.
                fs = MNJBaseApplication.getInstance().getResources().openRawResource(R.raw.mnj);
                Certificate ca;
                ca = cf.generateCertificate(fs);
                String keyStoreType = KeyStore.getDefaultType();
                KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                // Loading from null creates an empty store, which then holds only the bundled
                // certificate.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                TrustManagerFactory systemTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                systemTmf.init((KeyStore) null);
                final X509TrustManager bundledTrust = (X509TrustManager) tmf.getTrustManagers()[0];
                final X509TrustManager systemTrust = (X509TrustManager) systemTmf.getTrustManagers()[0];
                // accept chains trusted either by the system or by the bundled certificate
                TrustManager[] trustManagers = {new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        try {
                            systemTrust.checkClientTrusted(chain, authType);
                        } catch (CertificateException e) {
                            bundledTrust.checkClientTrusted(chain, authType);
                        }
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        try {
                            systemTrust.checkServerTrusted(chain, authType);
                        } catch (CertificateException e) {
                            // Reached only when the system rejects the chain; if the bundled
                            // certificate also rejects it, that exception propagates.
                            bundledTrust.checkServerTrusted(chain, authType);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }};
                SSLContext context = SSLContext.getInstance("TLS");
                SecureRandom rand = new SecureRandom();
                context.init(null, trustManagers, rand);

                client.setSslSocketFactory(context.getSocketFactory());


            }
        } catch (Exception ex) {
            ex.printStackTrace();


        } finally {

            if (fs != null) {
                try {
                    fs.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return client;
    }

    /**
     * Synchronized lazy creation from the application context, so the singleton keeps no activity
     * alive and any context passed later is ignored.
     */
    public static synchronized PicassoManager getInstance(Context context){

        if (instance == null){
            instance = new PicassoManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * Inner, not static, so tag can reach the manager's requestUris; it holds either a Uri or a
     * resource id, with the other left null or 0.
     */
    public class ImageRequest {

        private RequestCreator creator;
        private Uri uri;
        private int resId;

        public ImageRequest(RequestCreator creator, Uri uri) {
            this.creator = creator;
            this.uri = uri;
        }
        public ImageRequest(RequestCreator creator, int resId) {
            this.creator = creator;
            this.resId = resId;
        }

        public ImageRequest fit() {
            creator.fit();
            return this;
        }

        public ImageRequest centerCrop() {
            creator.centerCrop();
            return this;
        }

        public ImageRequest placeholder(int resourceId) {
            creator.placeholder(resourceId);
            return this;
        }

        public ImageRequest transform(Transformation transformation) {
            creator.transform(transformation);
            return this;
        }

        public ImageRequest error(int resourceId) {
            creator.error(resourceId);
            return this;
        }

        /**
         * Passes the tag to Picasso, then adds this request's Uri to the list already recorded for
         * the same tag object, or starts a new list. A request with neither Uri nor id adds
         * nothing, though a new tag still gets an empty list.
         */
        public synchronized ImageRequest tag(Object tag) {
            creator.tag(tag);

            Set<Map.Entry<WeakReference, List<Uri>>> entrys = requestUris.entrySet();
            boolean isFound = false;
            for (Map.Entry<WeakReference, List<Uri>> entry : entrys) {
                if (entry.getKey().get() == tag) {
                    if (uri != null) {

                        entry.getValue().add(uri);
                    } else if (resId != 0) {
                        entry.getValue().add(Uri.parse(String.valueOf(resId)));
                    }
                    isFound = true;

                }
            }

            if (!isFound){
                List<Uri> newList = new ArrayList<>();

                if (uri != null){
                    newList.add(uri);
                }else if (resId != 0){
                    newList.add(Uri.parse(String.valueOf(resId)));
                }

                requestUris.put(new WeakReference(tag), newList);
            }



            return this;
        }

        /**
         * Each into starts the load; the other methods only configure it and return this for
         * chaining.
         */
        public void into(Target target) {
            creator.into(target);
        }

        public void into(ImageView target) {
            creator.into(target);
        }

        public void into(ImageView target, Callback callback) {
            creator.into(target, callback);
        }

        public ImageRequest resize(int targetWidth, int targetHeight) {

            this.creator.resize(targetWidth, targetHeight);
            return this;
        }
        public ImageRequest centerInside() {

            this.creator.centerInside();
            return this;
        }

        /**
         * Shows the image at once instead of fading it in over the placeholder.
         */
        public ImageRequest noFade() {
            this.creator.noFade();
            return this;
        }

        /**
         * Neither reads the image from the memory cache nor stores it there, so a changed image
         * under the same URL is fetched again.
         */
        public ImageRequest skipMemoryCache() {
            this.creator.skipMemoryCache();
            return this;
        }

    }


    /**
     * Builds an android.resource Uri from package, type and entry name, e.g. drawable/icon after
     * the package for a drawable named icon; an unknown id makes the resource lookups throw.
     */
    public static Uri resourceToUri(Context context, int resId) {

        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getResources().getResourcePackageName(resId) + '/' +
                context.getResources().getResourceTypeName(resId) + '/' +
                context.getResources().getResourceEntryName(resId) );
    }


}
