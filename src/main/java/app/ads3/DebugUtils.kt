package app.ads3

import app.core.AdManager

class DebugUtils {

    companion object DebugChecker {
        /**
         * 查询平台的调试状态；查询结果与 tag 均未使用
         */
        fun refreshDebugState(tag: String?) {
            // Does nothing when the platform is not set.
            val platform = AdManager.getInstance().platform
            if (platform != null) {
                val debug = platform.isDebug()
            }
        }
    }
}
