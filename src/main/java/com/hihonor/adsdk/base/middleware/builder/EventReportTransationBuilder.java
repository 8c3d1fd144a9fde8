/*
 * Builds the IPC transaction that reports one event, named by eventId, with an optional ad, track
 * type, media location and two string maps. The constructor switches precache off. The
 * EventTransation made by createTransaction always sends over the event transport from
 * IpcTransportFactory rather than the builder's own. fillContract copies the builder's fields at
 * fill time. The transaction overrides neither the result callback nor the interceptors, so
 * whatever the base class provides applies.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.IpcTransport;
import com.hihonor.mms.ads.ipc.IpcTransportFactory;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.EventContract;

import java.util.LinkedHashMap;

public class EventReportTransationBuilder extends BaseTransactionBuilder {

    private String eventId;
    private BaseAdInfo ad;

    private int trackType;

    private String mediaLocation;
    /**
     * These maps are public and can also be set through setEventMap and setTrackEventMap. Those
     * setters take a raw LinkedHashMap, so key and value types are not checked when assigned.
     */
    public LinkedHashMap<String, String> eventMap;
    public LinkedHashMap<String, String> trackEventMap;

    public EventReportTransationBuilder(MiddlewareContext context, String eventId) {
        super(context);
        this.eventId = eventId;
        // Every event report starts with precache off.
        setPreCache(false);

    }

    public EventReportTransationBuilder setAd(BaseAdInfo ad) {
        this.ad = ad;
        return this;
    }

    public EventReportTransationBuilder setTrackType(int trackType) {
        this.trackType = trackType;
        return this;
    }

    public EventReportTransationBuilder setEventMap(LinkedHashMap eventMap) {
        this.eventMap = eventMap;
        return this;
    }

    public EventReportTransationBuilder setTrackEventMap(LinkedHashMap trackEventMap) {
        this.trackEventMap = trackEventMap;
        return this;
    }

    public EventReportTransationBuilder setMediaLocation(String mediaLocation) {
        this.mediaLocation = mediaLocation;
        return this;
    }

    @Override
    public Transaction createTransaction() {
        return new EventTransation();
    }

    class EventTransation extends AbsTransation<EventContract> {
        private static final String TAG = "EventTransation";

        public EventTransation() {
            super(EventReportTransationBuilder.this);
        }

        @Override
        public BaseRemoteContract createContract() {
            return new EventContract();
        }

        @Override
        public int getTransactionType() {
            return transactionType;
        }

        @Override
        public IpcTransport getIpcTransport() {
            // Unlike the other transactions in this package, it takes its transport from
            // IpcTransportFactory instead of the builder's getTransport.
            return IpcTransportFactory.getEventTransport();
        }

        @Override
        protected void fillContract(EventContract contract) {
            // Unset fields are copied as null or 0; nothing here checks that eventId or ad was
            // provided.
            contract.eventId = eventId;
            contract.eventMap = eventMap;
            contract.ad = ad;
            contract.trackType = trackType;
            contract.trackEventMap = trackEventMap;
            contract.mediaLocation = mediaLocation;
            Logger.info(TAG, "fill contract eventId:" + eventId);
        }

        @Override
        public String getTransactionCode() {
            return "10011";
        }

    }
}
