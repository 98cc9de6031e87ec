package app.ads3

import app.core.AdManager

class DebugUtils {

    companion object DebugChecker {
        /**
         * 查询平台的调试状态；查询结果与 tag 均未使用
         */
        @JvmStatic
        fun refreshDebugState(tag: String?) {
            // Does nothing when the platform is not set.
            val platform = AdManager.getInstance().platform
            if (platform != null) {
                val debug = platform.isDebug()
            }
        }

        /** The ad layer's debug log calls: the same check as refreshDebugState, nothing printed. */
        @JvmStatic
        fun log(tag: String?) = refreshDebugState(tag)

        @JvmStatic
        fun d(tag: String?) = refreshDebugState(tag)

        fun setDebugMode(tag: String?) = refreshDebugState(tag)
    }
}
