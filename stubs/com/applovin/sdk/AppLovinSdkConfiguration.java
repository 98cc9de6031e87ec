// Stand-in for the AppLovin MAX SDK: the configuration handed to an init listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
