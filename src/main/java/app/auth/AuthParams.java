/*
 * Passes a bundle and a string straight to the base auth parameters constructor.
 */
package app.auth;

import android.os.Bundle;

public final class AuthParams extends events.BaseAuthParams {
    public AuthParams(Bundle bundle, String value) {
        super(bundle, value);
    }
}
