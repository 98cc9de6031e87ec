/*
 * Gson type token that keeps the List<ResponseServerBean> element type, so the config JSON array
 * parses into typed beans.
 */
package com.mx.evnelia.pro.services;

import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.repository.beans.ResponseServerBean;

import java.util.List;

class ResponseServerBeanListType extends TypeToken<List<ResponseServerBean>> {
    public ResponseServerBeanListType() {
    }
}
