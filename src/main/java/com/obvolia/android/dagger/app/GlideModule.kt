/*
 * Makes Glide fetch URL images through the app's @SslIgnore OkHttp client instead of its built-in
 * loader.
 */
package com.obvolia.android.dagger.app

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.obvolia.android.app.App
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@com.bumptech.glide.annotation.GlideModule
class GlideModule() : AppGlideModule() {

    /**
     * Reads App.appComponent, so the component must exist before Glide first initializes. The
     * replace call drops the existing GlideUrl-to-InputStream loaders and installs this one.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(App.appComponent.sslIgnoreHttpClient()))
    }
}
