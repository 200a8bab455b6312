/*
 * Hosts the Flutter app on Android: onCreate first lets the base activity set up Flutter, then
 * registers the generated plugins and the player registrant, and then configures a download plugin
 * and a live-player plugin with the account strings held as fields.
 */
package com.pelmevio.flutter

import android.os.Bundle
import io.flutter.app.FlutterActivity
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugins.download.DownloadPlugin
import io.flutter.plugins.download.FlutterPlayerRegistrant
import io.flutter.plugins.download.LivePlayerPlugin

class MainActivity: FlutterActivity() {
    internal var PolyvAppKey = "POLYV_APP_KEY_PLACEHOLDER"
    /**
     * setupDownload passes PolyvUserID, PolyvSecretkey, PolyvReadtoken and PolyvWritetoken to the
     * download plugin.
     */
    internal var PolyvUserID = "POLYV_USER_ID_PLACEHOLDER"
    internal var PolyvWritetoken = "POLYV_WRITE_TOKEN_PLACEHOLDER"
    internal var PolyvReadtoken = "POLYV_READ_TOKEN_PLACEHOLDER"

    internal var PolyvDecodekey = "POLYV_DECODE_KEY_PLACEHOLDER"
    internal var PolyvDecodeIV = "POLYV_DECODE_IV_PLACEHOLDER"
    internal var PolyvSecretkey = "POLYV_SECRET_KEY_PLACEHOLDER"

    //直播
    internal var PolyvLiveUserID = "POLYV_LIVE_USER_ID_PLACEHOLDER"
    /**
     * These two, with PolyvLiveUserID, go only to the live-player plugin.
     */
    internal val PolyvAppId = "POLYV_APP_ID_PLACEHOLDER"
    internal val PolyvAppSecret = "POLYV_APP_SECRET_PLACEHOLDER"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GeneratedPluginRegistrant.registerWith(this)

        FlutterPlayerRegistrant.registerWith(this)

        setupDownload()

        setupLive()
    }

    fun setupDownload() {
        // Inside apply, this is the plugin, so the activity must be named as this@MainActivity.
        DownloadPlugin().apply {
            registerMethodChannels(this@MainActivity)
            // Argument order is user ID, secret key, read token, write token.
            setupPolyvSDKClient(this@MainActivity, PolyvUserID, PolyvSecretkey, PolyvReadtoken, PolyvWritetoken)
            setupImageLoader(this@MainActivity)
        }
    }

    fun setupLive() {
        // The new plugin instance is not stored.
        LivePlayerPlugin().registerMethodChannels(this@MainActivity, PolyvAppId, PolyvAppSecret, PolyvLiveUserID)
    }

}
