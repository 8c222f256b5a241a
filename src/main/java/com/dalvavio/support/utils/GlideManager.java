/*
 * Keeps process-wide image loading handles: the Glide singleton and one RequestManager, which the
 * instance load overloads delegate to. The RequestManager exists only after getFallbackManager has
 * run, since load reads the static field directly.
 */
package com.dalvavio.support.utils;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class GlideManager {

    private static Glide requestManager;
    private static Context appContext;
    private static RequestManager fallbackManager;


    public synchronized static Glide getRequestManager(Context context){
        // The latest caller's context is stored even when the Glide instance already exists.
        appContext = context ;

        {
            if (requestManager == null){
                requestManager =Glide.get(appContext);
            }
        }

        return requestManager;
    }

    public void clearMemory(){
        if (requestManager != null){
            requestManager.clearMemory();
        }
    }

    public static RequestManager getFallbackManager(Context context){

        if (fallbackManager == null){
            getRequestManager(context);
            // Built once from the first caller's context; later contexts get the same manager.
            fallbackManager = Glide.with(context);
        }

        return fallbackManager;
    }

    public DrawableTypeRequest load(String uri){
        return fallbackManager.load(uri);
    }

    public DrawableTypeRequest load(Uri uri){
        return fallbackManager.load(uri);
    }

    public DrawableTypeRequest load(File uri){
        return fallbackManager.load(uri);
    }

    public DrawableTypeRequest load(int uri){
        // Boxed so the Integer overload, which takes a resource id, is chosen.
        return fallbackManager.load(Integer.valueOf(uri));
    }


}
