// Stand-in for the AppLovin SDK's configuration, which is not served: it holds nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
