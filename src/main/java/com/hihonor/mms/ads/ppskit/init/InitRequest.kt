/*
 * Runs one initialization for one media package and answers every caller that joined it with the
 * same result. InitCenter keeps one instance per package and calls start for each caller; start
 * adds the callback and calls doInit, which either reuses a still-valid cached config or loads one
 * over the network. Failed loads go through retry, and every outcome ends in dispatchResult.
 * dispatchResult first runs the constructor lambda, which removes this instance from InitCenter's
 * cache, and then answers each stored callback.
 */
package com.hihonor.mms.ads.ppskit.init

import android.os.Bundle
import com.hihonor.adsdk.common.log.Logger
import com.hihonor.adsdk.common.thread.ThreadUtils
import com.hihonor.adsdk.common.util.ErrorCodeUtils
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.SdkContext
import com.hihonor.mms.ads.ipc.bean.contract.InitContract
import com.hihonor.mms.ads.ppskit.base.PpsHnAds
import com.hihonor.mms.ads.ppskit.base.callback.RequestCallback
import com.hihonor.mms.ads.ppskit.base.config.InitConfigLoader
import com.hihonor.mms.ads.ppskit.base.util.BundleHelper
import com.hihonor.adsdk.base.utils.AdDataUtils
import com.hihonor.mms.ads.ppskit.base.net.NetworkChecker
import com.hihonor.adsdk.base.net.resp.InitResp
import com.hihonor.mms.ads.ppskit.base.net.ip.HardIpReporter
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.InitEvent
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ErrorEvent
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.AnalyticsHelper
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * onInitResultCallback runs once per dispatch, before any callback is answered.
 */
class InitRequest(private val onInitResultCallback: () -> Unit) {

    companion object {
        private const val LOG_TAG = "InitRequest"

        // Values held by initState
        private const val STATE_IN_PROGRESS = 1
        private const val STATE_SUCCESS = 2
        private const val STATE_FAILED = 3

        /**
         * With the count checked after increment, a request makes at most four loads: the first
         * plus three retries.
         */
        private const val MAX_RETRIES = 3
        /**
         * Milliseconds between a failed load and the next doInit.
         */
        private const val RETRY_INTERVAL = 3000L
    }

    /**
     * Overwritten by each start, so later loads use the contract of the most recent caller.
     */
    private lateinit var contract : InitContract
    private var sdkContext : SdkContext? = null
    /**
     * Never reset, so retries are counted across the whole life of this instance.
     */
    private var retryCount = 0
    /**
     * Never cleared; each dispatch answers every callback added so far.
     */
    private val callbacks : ArrayList<RemoteCallResultCallback> = ArrayList()
    /**
     * Starts at 0, which, like STATE_FAILED, lets doInit begin a load.
     */
    private val initState = AtomicInteger(0)

    fun start(initContract: InitContract, callbackCaller: RemoteCallResultCallback?) {
        // A null callback returns before the contract is stored and before any load starts.
        if (callbackCaller == null) {
            return
        }
        this.contract = initContract
        this.sdkContext = initContract.sdkContext
        callbacks.add(callbackCaller)
        doInit()
    }

    private fun doInit() {
        // A second start while in progress or done only adds its callback. It is answered by the
        // dispatch that follows. The state becomes in-progress in one step, so of two starts at
        // once only one loads.
        val state = initState.get()
        if (STATE_SUCCESS == state || STATE_IN_PROGRESS == state || !initState.compareAndSet(state, STATE_IN_PROGRESS)) {
            Logger.info(LOG_TAG, "init is loading or success state:" + initState.get())
            return
        }
        val appId: String? = contract.hnAdConfig?.appId
        if (appId == null || appId.isEmpty()) {
            Logger.info(LOG_TAG, "initAd#appId is null")
            onFailed(
                "30001",
                ErrorCodeUtils.conformityCodeMsg(
                    30001,
                    "init error,appId is null"
                )
            )
            return
        }
        if (isInterceptInitRequest()) {
            Logger.info(LOG_TAG, "startReq#No initial network requests are required")
            onSuccessCallBack("init success", null)
            return
        }
        InitConfigLoader.getInstance().loadConfig(PpsHnAds.get().getContext(), contract.sdkContext,
            object : RequestCallback<InitResp>() {
                override fun onSuccess(data: InitResp?) {
                    Logger.info(LOG_TAG, "SDKConfigExecute init success")
                    if (data == null || data.media == null) {
                        Logger.info(LOG_TAG, "init resp is null")
                        retry(
                            "30001",
                            "init resp is null"
                        )
                        return
                    }
                    Logger.info(LOG_TAG, "init success")
                    val callbackData = Bundle()
                    val initData: String = AdDataUtils.toJson(data)
                    BundleHelper.putJsonData(callbackData, initData)
                    // The result goes out before the hard IP report, so callers are not held up by
                    // it.
                    onSuccessCallBack("init success", callbackData)
                    val hardIp = data.media.hardIp
                    HardIpReporter.report(hardIp, contract.sdkContext.sdkType)
                }

                override fun onFailed(errorCode: String, throwable: Throwable) {
                    Logger.info(LOG_TAG, "init error:" + throwable.message)
                    retry(
                        "30001", ErrorCodeUtils.conformityCodeMsg(
                            errorCode,
                            throwable.message
                        )
                    )
                }
            })
    }

    private fun isInterceptInitRequest(): Boolean {
        Logger.info(LOG_TAG, "isInterceptInitRequest")
        val localCachedAppId = contract.mediaId
        // The cached config counts only if its media id is non-empty and equals the appId being
        // initialized now.
        if (localCachedAppId == null || localCachedAppId.isEmpty() || localCachedAppId != contract.hnAdConfig?.appId) {
            return false
        }
        val lastRequestTime = contract.lastInitRequestTime
        val expire = TimeUnit.MINUTES.toMillis(contract.expire)
        val now = System.currentTimeMillis()
        // Reuses the cache only while 0 < now - lastRequestTime < expire. With expire = 30 minutes
        // (1,800,000 ms) and a last request 10 minutes ago (600,000 ms), it returns true and no
        // request is sent. A last request time equal to or later than now returns false.
        return if (expire <= now - lastRequestTime || now <= lastRequestTime) {
            false
        } else {
            Logger.debug(LOG_TAG, "isInitRequest#Local cache has expired")
            true
        }
    }

    private fun retry(code: String, msg: String) {
        Logger.info(LOG_TAG, "retry code:" + code + " msg:" + msg)
        // Setting FAILED before the delayed doInit lets that call's compareAndSet from FAILED to
        // in-progress succeed.
        initState.set(STATE_FAILED)
        // With no network the result is dispatched at once with code 1012, and the attempt is not
        // counted.
        if (!NetworkChecker.isNetworkAvailable()) {
            Logger.info(LOG_TAG, "netWorkCheck no network")
            val failedMsg: String = ErrorCodeUtils.conformityCodeMsg(
                30001,
                "init error,no network"
            )
            dispatchResult("1012", failedMsg, null)
            return
        }
        // Counts go 1, 2, 3 with a retry after each, and the dispatch comes at 4.
        retryCount++
        if (retryCount > MAX_RETRIES) {
            Logger.info(LOG_TAG, "retry failed")
            dispatchResult(code, msg, null)
        } else {
            ThreadUtils.postDelayed({ doInit() }, RETRY_INTERVAL)
        }
    }

    private fun onFailed(code: String, msg: String) {
        Logger.info(LOG_TAG, "onFailed code:" + code + " msg:" + msg)
        initState.set(STATE_FAILED)
        // Only this path, a missing appId, reports an InitEvent; retry failures do not.
        InitEvent(0, code, msg).report(sdkContext)
        dispatchResult(code, msg, null)
    }

    private fun onSuccessCallBack(msg: String, callbackData: Bundle?) {
        Logger.info(LOG_TAG, "onSuccessCallBack success")
        initState.set(STATE_SUCCESS)
        dispatchResult("0", msg, callbackData)
    }

    private fun dispatchResult(code: String, msg: String, callbackData: Bundle?) {
        Logger.info(LOG_TAG, "remoteCallback code:" + code + " msg:" + msg)
        // Runs before the loop, so under InitCenter's lock the entry is gone before any callback
        // hears the result, and a new initRequest gets a fresh InitRequest.
        onInitResultCallback()
        for (callback in callbacks) {
            Logger.info(LOG_TAG, "remoteCallback callback:" + callback)
            // A callback that throws is reported as an ErrorEvent, and the loop still answers the
            // rest.
            try {
                callback.onResult(code, msg, callbackData)
            } catch (throwable: Throwable) {
                ErrorEvent(
                    "",
                    AnalyticsHelper.generateId(),
                    30166,
                    msg
                ).setEventCode("10013").report(sdkContext)
            }
        }
    }
}
