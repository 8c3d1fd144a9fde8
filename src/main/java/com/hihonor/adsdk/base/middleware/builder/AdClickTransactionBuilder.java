/*
 * Gathers the details of an ad click and turns them into a transaction that sends a ClickContract
 * under protocol code 10015. Setters store values on the builder and return it for chaining.
 * build() creates an inner transaction that reads those builder fields through the enclosing
 * instance. Because the values are read only when fillContract or getTransactionType runs, setter
 * calls made after build() still affect a transaction that has not yet filled its contract.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.TransactionCallback;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract;
import com.hihonor.mms.ads.ipc.bean.contract.ViewInfo;

public class AdClickTransactionBuilder extends BaseTransactionBuilder {

    private final BaseAdInfo ad;

    private int triggerAdActionType;

    private int clickSource;

    /**
     * Stays -1 unless setForcePromotionPurpose is called, and that value is what fillContract
     * copies into the contract.
     */
    private int forcePromotionPurpose = -1;

    /**
     * Starts as true, while the other boolean flags start as false, so reward points are reported
     * unless setReportRewardPoint(false) is called.
     */
    private boolean isReportRewardPoint = true;

    private boolean isOnlyReportRewardPoint;

    private ViewInfo viewInfo;

    private int triggerScene;

    private boolean isStartApp;

    /**
     * Inner, non-static class: each instance is tied to the builder that created it and shares
     * that builder's fields rather than holding its own copies.
     */
    class AdClickTransaction extends AbsTransation<ClickContract> {

        public AdClickTransaction(MiddlewareContext context) {
            // Passes the enclosing builder, not the context argument, to the superclass, binding
            // the transaction to this builder's state.
            super(AdClickTransactionBuilder.this);
        }

        @Override
        public BaseRemoteContract createContract() {
            return new ClickContract();
        }

        @Override
        public String getProtocolCode() {
            return "10015";
        }

        @Override
        public int getTransactionType() {
            // Reads the builder's current transactionType at call time, so it reflects the most
            // recent setTransactionType call.
            return AdClickTransactionBuilder.this.transactionType;
        }

        @Override
        public TransactionCallback getCallback() {
            return createCallback();
        }

        @Override
        protected void fillContract(ClickContract contract) {
            // Copies references, so the contract and the builder point to the same baseMap, ad and
            // viewInfo objects.
            contract.baseMap = AdClickTransactionBuilder.this.baseMap;
            contract.ad = ad;
            contract.viewInfo = viewInfo;
            contract.triggerAdActionType = triggerAdActionType;
            contract.clickSource = clickSource;
            contract.triggerScene = triggerScene;
            contract.forcePromotionPurpose = forcePromotionPurpose;
            contract.isReportRewardPoint = isReportRewardPoint;
            contract.isStartApp = isStartApp;
            contract.isOnlyReportRewardPoint = isOnlyReportRewardPoint;
        }
    }

    public AdClickTransactionBuilder(MiddlewareContext context, BaseAdInfo ad) {
        super(context);
        this.ad = ad;
    }

    public AdClickTransactionBuilder setTriggerAdActionType(int triggerAdActionType) {
        this.triggerAdActionType = triggerAdActionType;
        return this;
    }

    public AdClickTransactionBuilder setClickSource(int clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public AdClickTransactionBuilder setForcePromotionPurpose(int forcePromotionPurpose) {
        this.forcePromotionPurpose = forcePromotionPurpose;
        return this;
    }

    public AdClickTransactionBuilder setReportRewardPoint(boolean reportRewardPoint) {
        this.isReportRewardPoint = reportRewardPoint;
        return this;
    }

    public AdClickTransactionBuilder setTriggerScene(int triggerScene) {
        this.triggerScene = triggerScene;
        return this;
    }

    public AdClickTransactionBuilder setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        return this;
    }

    public AdClickTransactionBuilder setOnlyReportRewardPoint(boolean onlyReportRewardPoint) {
        this.isOnlyReportRewardPoint = onlyReportRewardPoint;
        return this;
    }

    @Override
    public AdClickTransactionBuilder setTransactionType(int transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public AdClickTransactionBuilder setStartApp(boolean startApp) {
        this.isStartApp = startApp;
        return this;
    }

    @Override
    public Transaction build() {
        // Each call returns a new transaction, but every one of them reads the same builder
        // fields.
        return new AdClickTransaction(middlewareContext);
    }
}
