/*
 * Holds an access token with its user, expiry and refresh token. getAccessToken returns the token
 * only while the SDK is initialized and collection is enabled, and null otherwise.
 */
package app.auth;

import platform.SdkSettings;
import platform.SdkState;

public final class AccessToken {
    public String accessToken;
    public boolean valid;

    public String userId;
    public long expiresAt;
    public static volatile AccessToken instance;
    public String refreshToken;

    public final String getAccessToken() {
        if (SdkState.initialized.get() && SdkSettings.isCollectionEnabled()) {
            return this.accessToken;
        }
        return null;
    }
}
