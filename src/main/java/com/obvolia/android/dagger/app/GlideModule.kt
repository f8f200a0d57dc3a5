package com.obvolia.android.dagger.app

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.obvolia.android.app.App
import imagemodels.ImageUrl
import imagemodules.ImageModule
import java.io.InputStream

@com.obvolia.android.dagger.app.GlideModule
class GlideModule() : ImageModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.r(ImageUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(App.getBeagle().sslIgnoreHttpClient()))
    }
}
