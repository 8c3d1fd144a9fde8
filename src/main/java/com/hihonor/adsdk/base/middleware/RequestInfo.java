package com.hihonor.adsdk.base.middleware;

/**
 * What the client tells of the request a transaction belongs to.
 */
public class RequestInfo {
}
