// Stand-in for the InMobi SDK: meta data of a loaded ad.
package com.inmobi.ads;

public class AdMetaInfo {
}
