package com.dalveren.library.dsmodeldownloader

import com.dalveren.library.dsmodeldownloader.api.ModelDownloadApi

/*
 * Supplies the auth [ModelDownloadApi], created from the downloader's Retrofit instance.
 **/
internal object AuthApiProvider :
    () -> ModelDownloadApi {
    /**
     * Builds a new Retrofit proxy on every call and reads DSModelDownloader.retrofit only then, so
     * that instance must be set up first.
     */
    override fun invoke(): ModelDownloadApi =
        DSModelDownloader.retrofit.create(ModelDownloadApi::class.java)
}
