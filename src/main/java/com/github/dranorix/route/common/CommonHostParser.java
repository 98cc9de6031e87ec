/*
 * Exposes the "common" host's close, log and refresh paths as public methods that
 * AbstractHostParser finds by their PathAlias and calls by reflection. Each method's first
 * parameter is the caller's context object, and the later ones are filled from the named request
 * arguments.
 */
package com.github.dranorix.route.common;

import android.text.TextUtils;

import com.github.soltezo.core.AbstractHostParser;
import com.github.soltezo.core.annotation.HostAlias;
import com.github.soltezo.core.annotation.ParamAlias;
import com.github.soltezo.core.annotation.PathAlias;

import app.host.AppBridge;

@HostAlias("common")
public class CommonHostParser extends AbstractHostParser {

    @PathAlias("close")
    public void close(IClose iClose) {
        iClose.closePage();
    }
    @PathAlias("log")
    public void log(IRefresh context, @ParamAlias("eventName") String eventName, @ParamAlias("a1") String a1,@ParamAlias("a2") String a2,@ParamAlias("a3") String a3,@ParamAlias("a4") String a4,
                    @ParamAlias("a5") String a5, @ParamAlias("a6") String a6,@ParamAlias("a7") String a7,@ParamAlias("a8") String a8) {
        // The nine-argument saveLog is used only when all of a5 to a8 are non-empty. Otherwise, if
        // a3 and a4 are both non-empty, the five-argument form is used. If neither holds, a3 and
        // a4 are sent as empty strings. For example, a3="x" with a4="" falls through to that last
        // call, so "x" is dropped.
        if(!TextUtils.isEmpty(a5) && !TextUtils.isEmpty(a6) && !TextUtils.isEmpty(a7) && !TextUtils.isEmpty(a8)){
            AppBridge.getInstance().getHooks().saveLog(eventName,a1,a2,a3,a4,a5,a6,a7,a8);
            return;
        }
        if(!TextUtils.isEmpty(a3) && !TextUtils.isEmpty(a4)){
            AppBridge.getInstance().getHooks().saveLog(eventName,a1,a2,a3,a4);
            return;
        }
        AppBridge.getInstance().getHooks().saveLog(eventName,a1,a2,"","");
    }
    @Override
    public void onUnknownCommand(String path) {
        // The base handler runs first; the line printed after it only records which path had no
        // matching command.
        super.onUnknownCommand(path);
        System.out.println("unknown command: " + path);
    }

    @PathAlias("refresh")
    public void refresh(IRefresh iRefresh, @ParamAlias("url") String url) {
        iRefresh.refresh(url);
    }
}
