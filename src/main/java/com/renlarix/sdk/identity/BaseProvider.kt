/*
 * Keeps one external user identifier per provider: it fetches the identifier from a server, holds
 * it in memory, saves it to preferences and reports it as an HTTP parameter. Subclasses supply the
 * request URL, the request flow, the refresh timing and the rule for when a request may be sent.
 * refreshIdentifier is the main path; the interval timer, SDK state changes and returning to the
 * foreground all call it. The foreground flag, the deferred-refresh flag, the last request
 * timestamp and the valid params hash are shared across these calls. A non-empty direct value
 * switches to DIRECT mode, and an empty one switches back to MANAGED mode.
 */
package com.renlarix.sdk.identity

import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.concurrency.globalHandler
import com.renlarix.sdk.crypto.Crypto
import com.renlarix.sdk.exception.BaseError
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.exception.ExceptionHandlingStrategy
import com.renlarix.sdk.exception.SuccessResult
import com.renlarix.sdk.internal.IntervalTaskRunner
import com.renlarix.sdk.logDebug
import com.renlarix.sdk.network.client.HttpError
import com.renlarix.sdk.privacy.PrivacyCenter
import com.renlarix.sdk.rx.Flow

/**
 * Base realization of the [ExtendedUserIdProvider]. Basically contains an implementation
 * of the common logic required for get the Request params, process a Response and save
 * them in local storage.
 */
internal abstract class BaseProvider : ExtendedUserIdProvider,
    ApplicationLifecycle {

    /**
     * MANAGED is the default. setDirectUserIdValue moves to DIRECT with a non-empty value and back
     * to MANAGED with an empty one, and handleSdkStateChanged can restore a saved mode.
     */
    override var mode: ExtendedUserIdProviderMode = ExtendedUserIdProviderMode.MANAGED
        set(value) {
            logDebug(this, "Change $TAG Provider Mode from $field to $value")
            field = value
        }

    abstract val TAG: String
    abstract val httpParamName: String
    abstract val refreshThresholdMillis: Long
    abstract val refreshTimerDelayMillis: Long
    abstract val freshRequestParams: List<String>

    abstract fun identifierRequestUrl(params: List<String>): String

    abstract fun apiRequestFlow(params: List<String>): Flow<Either<BaseError, Either<BaseError, String>>>

    abstract fun isAllowedToSendRequest(): Boolean

    /**
     * Built on first access, so refreshTimerDelayMillis is read once. Each tick calls
     * refreshIdentifier, which resets the runner before starting it again.
     */
    val taskRunner: IntervalTaskRunner by lazy {
        IntervalTaskRunner(
            context, refreshTimerDelayMillis, false
        ) {
            refreshIdentifier()
        }.apply {
            runInBackground = false
        }
    }

    /**
     * The stored value is hidden while the vendor is disabled, so getUserIdValueOrNull and
     * toHttpParams report nothing until it is enabled again.
     */
    var userIdentifier: String? = null
        get() = if (isEnabled) field else null

    /**
     * Acts as a request token. Each request stores its start time, and a response is applied only
     * if its captured time still equals this value.
     */
    var lastRequestTimestamp: Long? = null
    var isInForeground = true
    var refreshWhenGoesToForeground = false
    /**
     * The hash of the params behind the current identifier. An empty value never matches, so the
     * next refresh always sends a request.
     */
    var validParamsHash: String = ""
        private set

    override val isEnabled: Boolean
        get() = !PrivacyCenter.isSdkLimitedToSendUserData() &&
            PrivacyCenter.isVendorEnabled(providerType.vendorPartner)

    override fun getUserIdValueOrNull(): String? = userIdentifier

    /**
     * Joins the params with "&" and hashes the result; ["a","b"] is hashed as "a&b". If sha1
     * returns null, the joined string is used as is.
     */
    private fun getParamsSha1(paramsSha1: List<String>): String {
        val paramsSummary = paramsSha1.joinToString("&")
        return Crypto.sha1(paramsSummary) ?: paramsSummary
    }

    /**
     * ConnectionError is tested first so its status code is logged.
     */
    private fun onNewUserIdentifierError(e: BaseError) {
        if (e is HttpError.ConnectionError) {
            logDebug(this, "Can't update $TAG identifier due to network error with status code ${e.statusCode} and message: ${e.message}")
        } else if (e is HttpError) {
            logDebug(this, "Can't update $TAG identifier due to network error: ${e.message}")
        } else {
            logDebug(this, "Can't update $TAG identifier due to error: ${e.message}")
        }
    }

    private fun onNewUserIdentifierReceived(mode: ExtendedUserIdProviderMode, userIdentifier: String, paramsHash: String) {
        // The strategy is fixed, so any throwable below is logged and swallowed. The memory value
        // and the notification still hold if saving to preferences fails.
        val strategy = ExceptionHandlingStrategy.LogAndIgnore
        try {
            logDebug(this, "Received new $TAG identifier in mode $mode. Identifier value: $userIdentifier")
            this.userIdentifier = userIdentifier
            onIdentifierUpdated()
            storeExtUserIdInPrefs(mode, userIdentifier, paramsHash)
        } catch (e: Throwable) {
            when (strategy) {
                ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException("[Automatically caught]", e)
                ExceptionHandlingStrategy.Ignore -> Unit
            }
        }
    }

    fun refreshIdentifier() {
        // This method should be cancelled in case if application went to background
        if (!isInForeground) {
            return
        }

        logDebug(this, "---\n" + "$TAG requested to refresh an identifier")

        // The timer is stopped here and restarted only when the request is skipped or a response
        // arrives, so at most one timer cycle is pending.
        taskRunner.reset()

        if (!isAllowedToSendRequest()) {
            logDebug(this, "$TAG is not allowed to send http request. Current mode is $mode.")
            return
        }

        val freshRequestParams = freshRequestParams
        val paramsHash = getParamsSha1(freshRequestParams)

        // An identifier that is still fresh skips the request only if it was obtained with the
        // same params. An outdated identifier is always requested again.
        if (!identifierIsOutdated(refreshThresholdMillis)) {
            if (validParamsHash.isNotEmpty() && validParamsHash == paramsHash) {
                logDebug(this, "$TAG has already valid identifier for params: $freshRequestParams. Params hash matches and is: $validParamsHash")
                // The timer restart is posted to the global handler rather than run inline.
                globalHandler.post {
                    taskRunner.start()
                }
                return
            }
        } else {
            logDebug(this, "$TAG identifier is outdated and will be forced to refresh")
        }

        // Captured in a local so the response callback can compare it with lastRequestTimestamp
        // later. An older request's reply then fails the check and is ignored.
        val timestamp = System.currentTimeMillis()
        lastRequestTimestamp = timestamp

        logDebug(this, "Send $TAG Http Request")
        // Outer success and error results are both handled, and the timer is restarted only from
        // inside this block.
        apiRequestFlow(freshRequestParams).collect { responseResult ->
            if (responseResult is SuccessResult) {
                val response = responseResult.value
                // Only the response of the latest request is applied
                if (timestamp == lastRequestTimestamp && isAllowedToSendRequest()) {
                    if (response is ErrorResult) {
                        onNewUserIdentifierError(response.value)
                    } else if (response is SuccessResult) {
                        // The hash is recorded before storing, so the saved entry and the
                        // in-memory hash agree.
                        validParamsHash = paramsHash
                        onNewUserIdentifierReceived(ExtendedUserIdProviderMode.MANAGED, response.value, paramsHash)
                    }

                    if (isInForeground) {
                        taskRunner.start()
                    } else {
                        // The app went to the background during the request, so the timer is not
                        // started. onApplicationInForeground later posts a refresh instead.
                        refreshWhenGoesToForeground = true
                    }
                }
            } else if (responseResult is ErrorResult) {
                if (timestamp == lastRequestTimestamp && isAllowedToSendRequest()) {
                    if (isInForeground) {
                        taskRunner.start()
                    } else {
                        refreshWhenGoesToForeground = true
                    }
                }
            }
        }
    }

    override fun handleSdkStateChanged(signals: Set<IdentifierUpdateSignal>) {
        if (!isEnabled) {
            logDebug(this, "Vendor $TAG is disabled and can't handle config change with signals: $signals")
            return
        }
        logDebug(this, "SDK config has been changed with signals: $signals, check a $TAG identifier.")

        // The saved identifier is restored only when none is held in memory. Its mode and params
        // hash come back with it, so a later refresh can skip the request if the params still
        // match.
        if (userIdentifier == null) {
            loadExtUserIdFromPrefs()?.let { (mode, identifiers, providerParamsSha1) ->
                this.mode = mode
                validParamsHash = providerParamsSha1
                logDebug(this, "$TAG identifier has been loaded: ${identifiers.first()} with params hash: $validParamsHash")
                this.userIdentifier = identifiers.first()
                onIdentifierUpdated()
            }
        }

        if (isAllowedToSendRequest()) {
            // Only trigger signals start a refresh. It runs now in the foreground, or is deferred
            // by the flag otherwise.
            if (hasAtLeastOneTriggerSignal(signals)) {
                if (isInForeground) {
                    refreshIdentifier()
                } else {
                    refreshWhenGoesToForeground = true
                }
            } else {
                logDebug(this, "$TAG will not refresh identifier because requested signals are not a trigger signals. Requested signals: $signals, trigger signals: $triggerSignals")
            }
        } else {
            logDebug(this, "$TAG is not allowed to refresh identifier from server")
        }
    }

    override fun toHttpParams(): Map<String, String> {
        return userIdentifier?.let {
            mapOf(httpParamName to it)
        } ?: mapOf()
    }

    override fun onApplicationInForeground() {
        // The foreground state is updated even while the vendor is disabled, so it stays accurate
        // when the vendor is enabled again.
        isInForeground = true
        if (!isEnabled) return
        if (refreshWhenGoesToForeground) {
            // The flag is cleared before posting so a second foreground event does not queue
            // another refresh.
            refreshWhenGoesToForeground = false
            globalHandler.post {
                refreshIdentifier()
            }
        }
    }

    override fun onApplicationInBackground() {
        isInForeground = false
    }

    override fun setDirectUserIdValue(value: String) {
        if (!isEnabled) {
            logDebug(this, "Vendor $TAG is disabled and can't be changed direct user ID to: $value")
            return
        }

        logDebug(this, "Set direct UserId value for $TAG: $value")
        try {
            if (value.isEmpty()) {
                // An empty value does nothing in MANAGED mode. Otherwise the identifier is dropped
                // from memory and preferences, listeners are notified, and a managed refresh
                // starts.
                if (mode != ExtendedUserIdProviderMode.MANAGED) {
                    logDebug(this, "A UserId value is an empty string. Switch Provider Mode to MANAGED")
                    this.userIdentifier = null
                    mode = ExtendedUserIdProviderMode.MANAGED
                    clearExtUserIdFromPrefs()
                    onIdentifierUpdated()
                    refreshIdentifier()
                }
            } else {
                logDebug(this, "Apply $TAG new identifier and switch to a DIRECT Mode. New identifier: $value")
                mode = ExtendedUserIdProviderMode.DIRECT
                // The timer is reset so no managed refresh replaces the direct value. The empty
                // hash stops a later managed refresh from matching and skipping its request.
                taskRunner.reset()
                validParamsHash = ""
                onNewUserIdentifierReceived(mode, value, "")
            }
        } catch (e: Throwable) {
            StabilityHelper.logException(this, e)
        }
    }
}
