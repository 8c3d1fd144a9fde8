/*
 * Builds an IPC notification transaction that carries a type string and a string map of
 * parameters. createTransaction passes the builder itself to NotificationTransation, which uses
 * the builder's transport and copies type and params in fillContract. reportAction is a static
 * shortcut that packs an ad and an action code into an options map and sends it through
 * MiddlewareManager.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.BaseTransactionBuilder;
import com.hihonor.adsdk.base.middleware.MiddlewareContext;
import com.hihonor.adsdk.base.middleware.MiddlewareManager;
import com.hihonor.adsdk.base.utils.AdDataUtils;
import com.hihonor.mms.ads.ipc.IpcTransport;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.contract.NotificationContract;

import java.util.HashMap;
import java.util.Map;

public class NotificationTransationBuilder extends BaseTransactionBuilder {
    /**
     * Protected and read at fill time, so a subclass or a later setParams call changes what is
     * sent.
     */
    protected Map<String, String> params;
    private String type;

    public NotificationTransationBuilder(String type, MiddlewareContext context) {
        super(context);
        this.type = type;
    }

    @Override
    public Transaction createTransaction() {
        return new NotificationTransation(this);
    }

    public NotificationTransationBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * 上报adInfo信息
     *
     * @param act 行为
     * @param info adInfo
     * @param options 扩展参数
     */
    public static void reportAction(int act, BaseAdInfo info, HashMap<String, String> options) {
        // A null map is replaced with a new one. Otherwise the caller's map is changed in place
        // and keeps the two added entries.
        if (options == null) {
            options = new HashMap<>();
        }
        // The ad goes as JSON and the action as decimal text, so act 3 becomes "3"; existing
        // entries under these two keys are overwritten.
        options.put("pps_key_ad_info", AdDataUtils.toJson(info));
        options.put("pps_key_action", String.valueOf(act));
        MiddlewareManager.getInstance().newRequest("key_report_tracking").setParams(options).build()
                .execute();
    }

    class NotificationTransation extends AbsTransation<NotificationContract> {

        public NotificationTransation(BaseTransactionBuilder builder) {
            super(builder);
        }

        @Override
        public int getTransactionType() {
            return transactionType;
        }

        @Override
        public IpcTransport getIpcTransport() {
            return getTransport();
        }

        @Override
        protected void fillContract(NotificationContract contract) {
            // Both values are read when the contract is filled, not when the transaction is
            // created.
            contract.type = type;
            contract.param = params;
        }

        @Override
        public String getTransactionCode() {
            return "10018";
        }
    }

}
