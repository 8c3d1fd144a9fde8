package com.hihonor.mms.ads.ppskit.init

import com.hihonor.adsdk.common.log.Logger
import com.hihonor.adsdk.common.safe.SafeMap
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.contract.InitContract

/**
 * One InitRequest per package name is shared across callers. Calls for the same package while a
 * request is cached join it instead of starting a second init.
 */
object InitCenter {

    private const val LOG_TAG = "InitCenter"

    // One pending init request per package name
    private val requestCache : SafeMap<String, InitRequest> = SafeMap()

    private fun getRequestCache(): SafeMap<String, InitRequest> {
        return requestCache
    }

    // Held while a call joins and starts a request, and while a request leaves the cache before
    // its dispatch, so no callback joins a request whose result is already going out.
    @Synchronized
    fun initRequest(remote: InitContract?, callbackCaller: RemoteCallResultCallback?) {
        if (remote == null) {
            Logger.error(LOG_TAG, "initRequest contract is null")
            return
        }
        val sdkContext = remote.sdkContext
        if (sdkContext == null) {
            Logger.error(LOG_TAG, "initRequest sdkContext is null")
            return
        }
        // The CP package name wins; the media package name is used only when it is null.
        val packageName = sdkContext.cpPackageName ?: remote.sdkContext.getMediaPackageName()
        if (packageName == null || packageName.isEmpty()) {
            Logger.error(LOG_TAG, "initRequest package name is null or empty")
            return
        }
        Logger.info(LOG_TAG, "initRequest#packageName")
        var initRequest = getRequestCache()[packageName]
        if (initRequest == null) {
            // The request removes itself from the cache when it dispatches a result, so the next
            // call for this package builds a fresh request.
            initRequest = InitRequest { synchronized(this) { getRequestCache().remove(packageName) } }
            getRequestCache().put(packageName, initRequest)
        }
        initRequest.start(remote, callbackCaller)
    }
}
