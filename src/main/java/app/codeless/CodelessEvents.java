/*
 * Chains onto existing view and list-item click listeners so that, after the original listener
 * runs, a codeless app event is sent through the Facebook SDK. logCodelessEvent builds the event's
 * parameters from the binding and two views on the calling thread, turns _valueToSum into a number
 * and tags the bundle. It then hands only the name and bundle to the SDK executor for logging.
 * Both wrappers keep their views in weak references, so a collected view stops further events. The
 * logging steps are gated by DialogErrorUtil.isCrashing and pass throwables to handleThrowable.
 */
package app.codeless;

import android.view.View;
import android.widget.AdapterView;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.codeless.internal.EventBinding;

import java.util.HashSet;

import app.crash.DialogErrorUtil;
import sdk.SdkValidation;
import util.AmountParser;
import views.ViewListeners;

/**
 * CodelessEvents — 无代码事件工具类。
 * <p>
 * 为 View 和 AdapterView 包装点击监听器，
 * 监听触发时上报对应事件到 Facebook SDK。
 */
@androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP)
public final class CodelessEvents {

    /**
     * 上报无代码事件（后台线程异步执行）。
     *
     * @param eventBinding 事件绑定配置
     * @param viewRoot     根 View
     * @param hostView     宿主 View
     */
    public static void logCodelessEvent(final EventBinding eventBinding, final android.view.View viewRoot, final android.view.View hostView) {
        if (DialogErrorUtil.isCrashing(CodelessEvents.class)) {
            return;
        }

        try {
            final String eventName = eventBinding.eventName;
            // Parameters are read from the live views here, before the hop to the background
            // thread; the same bundle is then edited and captured by the runnable.
            final android.os.Bundle parameters = CodelessParameters.buildParameters(eventBinding, viewRoot, hostView);

            // 特殊处理 _valueToSum（转换为数值类型）
            if (!DialogErrorUtil.isCrashing(CodelessEvents.class)) {
                // If the conversion throws, the catch also skips the _is_fb_codeless tag, because
                // that tag is written after the conversion.
                try {
                    String valueToSum = parameters.getString("_valueToSum");
                    if (valueToSum != null) {
                        double doubleValue = AmountParser.parseAmount(valueToSum);
                        parameters.putDouble("_valueToSum", doubleValue);
                    }
                    parameters.putString("_is_fb_codeless", "1");
                } catch (Throwable th) {
                    DialogErrorUtil.handleThrowable(th, CodelessEvents.class);
                }
            }

            // 后台线程上报
            FacebookSdk.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    // Runs on the SDK executor and uses only the captured name and bundle, never
                    // the views.
                    if (DialogErrorUtil.isCrashing(this)) {
                        return;
                    }
                    try {
                        HashSet<LoggingBehavior> behaviors = FacebookSdk.loggingBehaviors;
                        // Any throwable from the initialization check, logger creation or logging
                        // is caught below, so a failed send is dropped rather than retried.
                        SdkValidation.ensureInitialized();
                        AppEventsLogger.newLogger(FacebookSdk.applicationContext)
                                .loggerImpl.logEvent(eventName, parameters);
                    } catch (Throwable th) {
                        DialogErrorUtil.handleThrowable(th, this);
                    }
                }
            });
        } catch (Throwable th) {
            DialogErrorUtil.handleThrowable(th, CodelessEvents.class);
        }
    }

    /**
     * ViewClickWrapper — View 点击事件包装器
     * <p>
     * 包装目标 View 的 OnClickListener，
     * 在原始点击后追加上报无代码事件。
     */
    public static final class ViewClickWrapper implements android.view.View.OnClickListener {

        @androidx.annotation.Nullable
        public android.view.View.OnClickListener originalListener;
        public java.lang.ref.WeakReference<android.view.View> targetRef; // 目标 View（WeakRef）
        public java.lang.ref.WeakReference<android.view.View> viewRef;   // 事件来源 View（WeakRef）
        public com.facebook.appevents.codeless.internal.EventBinding eventBinding;
        public boolean active;

        public ViewClickWrapper(EventBinding eventBinding, View viewRoot, View originalView) {
            this.active = false;
            // Reads the listener attached now, so the wrapper must be built before it is set on
            // the view; if built afterwards it would capture itself and onClick would call itself
            // without end.
            this.originalListener = ViewListeners.getOnClickListener(originalView);
            this.eventBinding = eventBinding;
            this.targetRef = new java.lang.ref.WeakReference<>(originalView);
            this.viewRef = new java.lang.ref.WeakReference<>(viewRoot);
            this.active = true;
        }

        @Override
        public final void onClick(android.view.View v) {
            if (DialogErrorUtil.isCrashing(this)) return;
            try {
                android.view.View.OnClickListener listener = this.originalListener;
                if (listener != null) {
                    // The original listener runs first, and the catch below also covers any
                    // exception it throws, which then prevents the event from being logged.
                    listener.onClick(v);
                }
                // Skips logging when either view has been collected, though the original click was
                // already handled.
                if (viewRef.get() == null || targetRef.get() == null) return;
                // viewRef supplies the root and targetRef the host view, matching the
                // constructor's viewRoot and originalView.
                CodelessEvents.logCodelessEvent(eventBinding, viewRef.get(), targetRef.get());
            } catch (Throwable th) {
                DialogErrorUtil.handleThrowable(th, this);
            }
        }
    }

    /**
     * AdapterClickWrapper — Adapter View 点击事件包装器
     * <p>
     * 用于 ListView、Spinner 等 AdapterView 的点击事件监听，
     * View 被回收后不再上报。
     */
    public static final class AdapterClickWrapper implements android.widget.AdapterView.OnItemClickListener {

        @androidx.annotation.Nullable
        public android.widget.AdapterView.OnItemClickListener originalListener; // 原始点击监听
        public java.lang.ref.WeakReference<android.view.View> viewRef;          // 事件来源 View
        public java.lang.ref.WeakReference<android.widget.AdapterView> adapterViewRef; // AdapterView
        public com.facebook.appevents.codeless.internal.EventBinding eventBinding;
        public boolean active;

        public AdapterClickWrapper(EventBinding eventBinding, View hostView, AdapterView adapterView) {
            this.active = false;
            // As with the click wrapper, the current item listener is captured, so construction
            // must come before installing the wrapper.
            this.originalListener = adapterView.getOnItemClickListener();
            this.eventBinding = eventBinding;
            this.adapterViewRef = new java.lang.ref.WeakReference<>(adapterView);
            this.viewRef = new java.lang.ref.WeakReference<>(hostView);
            this.active = true;
        }

        @Override
        public final void onItemClick(android.widget.AdapterView<?> adapterView, android.view.View view, int position, long id) {
            // Unlike ViewClickWrapper there is no crash gate or catch here, so an exception from
            // the original listener reaches the caller; logCodelessEvent still catches its own.
            android.widget.AdapterView.OnItemClickListener listener = this.originalListener;
            if (listener != null) {
                listener.onItemClick(adapterView, view, position, id);
            }
            if (viewRef.get() == null || adapterViewRef.get() == null) return;
            // The AdapterView itself is passed as the host view, and hostView as the root.
            CodelessEvents.logCodelessEvent(eventBinding, viewRef.get(), adapterViewRef.get());
        }
    }
}
