/*
 * Declares a deprecated dialog controller for like content; its one working member is the request
 * code, read once at class load from the Like offset of CallbackManagerImpl.
 */
package com.facebook.share.internal;

import com.facebook.internal.CallbackManagerImpl;

import app.ads.core.DialogController;
import core.FragmentHost;

@Deprecated
public final class LikeDialogBase extends DialogController<LikeContent, Object> {
    protected LikeDialogBase(){
        super((FragmentHost)null,0);
    }
    public static final int LIKE_REQUEST_CODE;

    static {
        LIKE_REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.Like.toRequestCode();
    }

}
