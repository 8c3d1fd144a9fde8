package com.hihonor.mms.ads.ipc;

/**
 * The media's custom controls, handed to the ad service with a listener.
 */
interface IHnCustomController {
}
