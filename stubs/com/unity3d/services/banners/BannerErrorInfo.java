// Stand-in for the Unity Ads SDK: a banner error (the stand-in never fails, so none is made).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorCode;
    public String errorMessage;
}
