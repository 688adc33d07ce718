/*
 * Mutable holder for per-request client metadata: app name and id, device brand, model and id, OS
 * and release, version code and name, channel, an md5 value and a token. Every field is read and
 * written only through final getters and setters, so subclasses can add state but cannot change
 * how these values are stored. Setters do no checking, so null or empty strings are kept as given,
 * and unset strings stay null.
 */
package com.welbeno.common.api;

/**
 * Declared abstract with no abstract methods, so it can only be created through a subclass.
 */
public abstract class RequestHeader {
    private String appName;
    private String applicationId;
    private String brand;
    private String casualToken;
    private String channel;
    private String deviceId;
    private String md5;
    private String model;
    private String os;
    private String release;
    /**
     * Kept as a primitive int, unlike the string fields, so it reads 0 rather than null when never
     * set.
     */
    private int versionCode;
    private String versionName;

    public final String getAppName() {
        return this.appName;
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getCasualToken() {
        return this.casualToken;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getRelease() {
        return this.release;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setAppName(String str) {
        this.appName = str;
    }

    public final void setApplicationId(String str) {
        this.applicationId = str;
    }

    public final void setBrand(String str) {
        this.brand = str;
    }

    public final void setCasualToken(String str) {
        this.casualToken = str;
    }

    public final void setChannel(String str) {
        this.channel = str;
    }

    public final void setDeviceId(String str) {
        this.deviceId = str;
    }

    public final void setMd5(String str) {
        this.md5 = str;
    }

    public final void setModel(String str) {
        this.model = str;
    }

    public final void setOs(String str) {
        this.os = str;
    }

    public final void setRelease(String str) {
        this.release = str;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String str) {
        this.versionName = str;
    }
}
