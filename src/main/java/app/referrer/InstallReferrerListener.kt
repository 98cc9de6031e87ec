/*
 * Receives the result of connecting to the Play install referrer service. When the connection
 * succeeds, it forwards the referrer string to VendingInstallReferrerReceiver as if it had arrived
 * in a broadcast Intent. The connection is closed once the result has been handled.
 */
package app.referrer

import android.content.Intent
import android.os.RemoteException
import app.strings2.StringDecoder
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.mx.evnelia.pro.App
import com.mx.evnelia.pro.utils.VendingInstallReferrerReceiver

/**
 * 安装推荐监听器
 */
class InstallReferrerListener(
    val referrerClient: InstallReferrerClient,
    val application: App
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        when (responseCode) {
            InstallReferrerResponse.OK -> {
                try {
                    // 获取推荐信息
                    val response = referrerClient.installReferrer
                    val referrerUrl = response.installReferrer
                    val referrerClickTimestamp = response.referrerClickTimestampSeconds
                    val installBeginTimestamp = response.installBeginTimestampSeconds

                    // 将推荐信息交给 VendingInstallReferrerReceiver 处理
                    val receiver = VendingInstallReferrerReceiver()
                    // The Intent action and extra key are produced by StringDecoder at run time;
                    // the referrer URL is the Intent's only extra.
                    val mockIntent = Intent(StringDecoder.decode(6201169030132636333L))
                    mockIntent.putExtra(StringDecoder.decode(6201168871218846381L), referrerUrl)
                    receiver.handleInstallReferrer(
                        application, mockIntent, false
                    )
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }

        // Reached after an OK result is handled, after a caught RemoteException, and for any other
        // response code, which is otherwise ignored.
        referrerClient.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
        // 服务断开连接
    }
}
