/*
 * Plain fields that Gson fills from JSON. media stays null when the answer has no media object.
 */
package com.hihonor.adsdk.base.net.resp;

/**
 * The ad config server's answer to an init.
 */
public class InitResp {
    public Media media;

    public static class Media {
        public String mediaId;
        /**
         * How long the init stays fresh, in minutes.
         */
        public long expire;
        public String hardIp;
    }
}
