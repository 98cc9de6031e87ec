/*
 * Gson type token that keeps the Map<String, SenseStatus> types, so stored sense-status JSON
 * parses into a typed map.
 */
package com.mx.evnelia.pro.services;

import com.google.gson.reflect.TypeToken;
import com.mx.evnelia.pro.statistics.repository.beans.SenseStatus;

import java.util.Map;

class SenseStatusMapType extends TypeToken<Map<String, SenseStatus>> {
    public SenseStatusMapType() {
    }
}
