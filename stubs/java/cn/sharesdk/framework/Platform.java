/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform: a small replacement, not the SDK.
 * Names the share target handed to PlatformActionListener.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
