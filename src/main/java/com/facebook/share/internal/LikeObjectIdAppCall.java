/*
 * Models a deprecated app call that carries one object id: the constructor passes fixed numbers
 * and the event state to the base class, and addObjectIdToBundle writes the stored id into a
 * bundle.
 */
package com.facebook.share.internal;

import android.content.Context;
import android.os.Bundle;

import core.AppCallBase;

@Deprecated
public final class LikeObjectIdAppCall extends AppCallBase {
    public String objectId;

    public LikeObjectIdAppCall(Context context, String eventState, String str) {
        super(context, 65542, 65543, 20141001, eventState);
        this.objectId = str;
    }

    @Override
    public final void addObjectIdToBundle(Bundle bundle) {
        bundle.putString("com.facebook.platform.extra.OBJECT_ID", this.objectId);
    }
}
