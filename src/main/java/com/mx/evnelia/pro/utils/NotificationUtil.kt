package com.mx.evnelia.pro.utils

import android.content.Context
import app.keepalive.ForegroundNotifier

/** Makes sure the foreground services' notification channel exists. */
class NotificationUtil(context: Context) {
    init {
        ForegroundNotifier.createChannel(context)
    }
}
