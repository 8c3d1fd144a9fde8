/*
 * Gathers exposure data for an ad, such as the view's size, screen position, visible percentage
 * and win price, and sends it as an ExposeContract under protocol code 10014. Setters store values
 * on the builder for chaining. The inner transaction created by build() copies them into the
 * contract when fillContract runs. Any field never set reaches the contract at its Java default: 0
 * for numbers and null for viewType.
 */
package com.hihonor.adsdk.base.middleware.builder;

import android.view.View;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.TransactionCallback;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.ExposeContract;
import com.hihonor.mms.ads.ipc.bean.contract.ViewInfo;

public class AdExposeTransationBuilder extends BaseTransactionBuilder {

    private BaseAdInfo ad;
    private int showPercent;
    private long winPrice;
    private int screenX;
    private int screenY;
    private int viewWidth;
    private int viewHeight;
    /**
     * Only consulted when a contract is filled; a null view yields an empty ViewInfo instead of
     * one built from a view.
     */
    private View view;
    private String viewType;

    class AdExposeTransation extends AbsTransation<ExposeContract> {

        private static final String TAG = "AdExposeTransation";

        public AdExposeTransation() {
            super(AdExposeTransationBuilder.this);
        }

        @Override
        public BaseRemoteContract createContract() {
            return new ExposeContract();
        }

        @Override
        public String getProtocolCode() {
            return "10014";
        }

        @Override
        public int getTransactionType() {
            // Read at call time from the builder, so it reflects whatever setTransactionType
            // stored last.
            return AdExposeTransationBuilder.this.transactionType;
        }

        @Override
        public TransactionCallback getCallback() {
            return createCallback();
        }

        @Override
        protected void fillContract(ExposeContract contract) {
            // baseMap and ad are passed by reference, so the contract shares these objects with
            // the builder.
            contract.baseMap = AdExposeTransationBuilder.this.baseMap;
            contract.ad = ad;
            // A new ViewInfo of the set view, if any, is created for each filled contract.
            contract.viewInfo = view == null ? new ViewInfo() : new ViewInfo(view);
            contract.viewType = viewType;
            contract.viewWidth = viewWidth;
            contract.viewHeight = viewHeight;
            contract.showPercent = showPercent;
            contract.screenX = screenX;
            contract.screenY = screenY;
            contract.winPrice = winPrice;
        }
    }

    public AdExposeTransationBuilder(MiddlewareContext context, BaseAdInfo ad) {
        super(context);
        this.ad = ad;
    }

    public AdExposeTransationBuilder setWinPrice(long winPrice) {
        this.winPrice = winPrice;
        return this;
    }

    public AdExposeTransationBuilder setScreenX(int screenX) {
        this.screenX = screenX;
        return this;
    }

    public AdExposeTransationBuilder setScreenY(int screenY) {
        this.screenY = screenY;
        return this;
    }

    public AdExposeTransationBuilder setShowPercent(int showPercent) {
        this.showPercent = showPercent;
        return this;
    }

    public AdExposeTransationBuilder setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }

    public AdExposeTransationBuilder setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
        return this;
    }

    public AdExposeTransationBuilder setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public AdExposeTransationBuilder setTransactionType(int transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public AdExposeTransationBuilder setViewType(String viewType) {
        this.viewType = viewType;
        return this;
    }

    @Override
    public Transaction build() {
        // Each call creates a new transaction, and all of them read this builder's fields.
        return new AdExposeTransation();
    }
}
