/*
 * An auth provider naming a fixed activity and package, and requesting granted_scopes alongside
 * token, signed_request and graph_domain in place of the base id_token field.
 */
package app.auth;

public final class InstagramAuthProvider extends AuthProvider {
    @Override // app.auth.AuthProvider
    public final String getActivityClassName() {
        return "com.instagram.platform.AppAuthorizeActivity";
    }

    @Override // app.auth.AuthProvider
    public final String getPackageName() {
        return "com.instagram.android";
    }

    @Override // app.auth.AuthProvider
    public final String getRequestedFields() {
        return "token,signed_request,graph_domain,granted_scopes";
    }
}
