/*
 * Turns each upstream emission into a permission request through PermissionRequester. The results
 * are collected in groups of permissions.length, and each group becomes a single boolean. The
 * boolean is true only if every result in the group is granted.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class PermissionsTransformer implements ObservableTransformer<Object, Boolean> {
    public final PermissionRequester manager;
    public final String[] permissions;

    public PermissionsTransformer(PermissionRequester manager, String[] permissions) {
        this.manager = manager;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Boolean> apply(Observable<Object> upstream) {
        Observable<Boolean> permissionsFlowable = manager
                .request(upstream, permissions)
                .buffer(permissions.length)
                .flatMap((Function<List, Observable<Boolean>>) permissions -> {
                    if (permissions.isEmpty()) {
                        // No results: emit nothing
                        return Observable.empty();
                    } else {
                        // Stops at the first denied result. Each element is cast to
                        // PermissionResult.
                        for (Object p : permissions) {
                            PermissionResult r = (PermissionResult) p;
                            if (!r.granted) {
                                return Observable.just(false);
                            }
                        }
                        return Observable.just(true);
                    }
                });

        return permissionsFlowable;
    }
}
