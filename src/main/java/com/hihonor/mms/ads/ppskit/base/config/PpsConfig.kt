/*
 * One process-wide flag, false until the host changes it.
 */
package com.hihonor.mms.ads.ppskit.base.config

/**
 * How the host runs the kit. The host sets isPpsType; reports send it as pps_type.
 */
object PpsConfig {
    var isPpsType = false
}
