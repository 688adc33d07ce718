/*
 * Base for an external auth provider: subclasses give the package and activity to open, and may
 * change the requested response fields. refreshPermissions reloads the permission set through the
 * shared loader and calls onPermissionsEmpty whenever the set ends up null or empty.
 */
package app.auth;

import safety.ExceptionGuard;

import java.util.TreeSet;

public abstract class AuthProvider {
    public TreeSet permissions;

    public abstract String getActivityClassName();

    public abstract String getPackageName();

    public String getRequestedFields() {
        return "id_token,token,signed_request,graph_domain";
    }

    public void onPermissionsEmpty() {
    }

    public final synchronized void refreshPermissions(boolean force) {
        TreeSet treeSet;
        if (force || (treeSet = this.permissions) == null || treeSet.isEmpty()) {
            PermissionLoader loader = PermissionLoader.instance;
            TreeSet loaded = null;
            // The loader is skipped while the guard has it disabled.
            if (!ExceptionGuard.isDisabled(PermissionLoader.class)) {
                try {
                    loaded = loader.loadPermissions(this);
                } catch (Throwable th) {
                    ExceptionGuard.handle(th, PermissionLoader.class);
                }
            }
            // A disabled guard or a thrown load leaves null here, which replaces any earlier set
            // and so triggers onPermissionsEmpty below.
            this.permissions = loaded;
        }
        TreeSet treeSet2 = this.permissions;
        if (treeSet2 == null || treeSet2.isEmpty()) {
            onPermissionsEmpty();
        }
    }
}
