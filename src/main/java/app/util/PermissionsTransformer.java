package app.util;

import f.a.c_2;
import f.a.d.e_2;
import f.a.f_2;
import f.a.g_2;

import java.util.List;

/**
 * Collapses one run of permission results into a single Boolean, which is true only when every
 * requested permission is granted.
 */
public class PermissionsTransformer implements g_2<Object, Boolean> {
    public final PermissionRequester manager;
    public final String[] permissions;

    public PermissionsTransformer(PermissionRequester manager, String[] permissions) {
        this.manager = manager;
        this.permissions = permissions;
    }

    @Override
    public f_2<Boolean> a(c_2<Object> upstream) {
        c_2<Boolean> permissionsFlowable = PermissionRequester
                .request(manager, upstream, permissions)
                .a(permissions.length)
                .a((e_2<List, c_2>) permissions -> {
                    if (permissions.isEmpty()) {
                        // No results: emit nothing
                        return c_2.b();
                    } else {
                        for (Object p : permissions) {
                            PermissionResult r = (PermissionResult) p;
                            // The first denied permission decides the answer, and later results
                            // are not inspected.
                            if (!r.granted) {
                                return c_2.b(false);
                            }
                        }
                        return c_2.b(true);
                    }
                });

        return permissionsFlowable;
    }
}
