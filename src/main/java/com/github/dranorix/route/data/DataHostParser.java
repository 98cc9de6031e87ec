package com.github.dranorix.route.data;

import com.github.soltezo.core.AbstractHostParser;
import com.github.soltezo.core.annotation.HostAlias;
import com.github.soltezo.core.annotation.ParamAlias;
import com.github.soltezo.core.annotation.PathAlias;

@HostAlias("data")
public class DataHostParser extends AbstractHostParser {

    @PathAlias("baseData")
    public void baseData(IBaseData iBaseData, @ParamAlias("index") int index) {
        iBaseData.callBaseData(index);
    }
}
