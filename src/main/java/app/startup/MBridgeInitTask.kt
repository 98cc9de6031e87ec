/*
 * Startup task that builds a configuration map from an app id and key and initializes the MBridge
 * SDK with the application; any Exception is swallowed so startup continues.
 */
package app.startup

import app.task2.BaseTask
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.mx.evnelia.pro.App

/**
 * MBridge 广告SDK初始化
 */
class MBridgeInitTask : BaseTask() {
    override fun getDuration(): Long = 300L

    override fun execute() {
        try {
            val sdk = MBridgeSDKFactory.getMBridgeSDK()
            // 应用ID 与 应用Key
            val maps = sdk.getMBConfigurationMap("YOUR_MBRIDGE_APP_ID", "YOUR_MBRIDGE_APP_KEY")
            sdk.init(maps, App.app)
        } catch (e: Exception) {
            // 静默处理
        }
    }

    override fun onFinish() {}
}
