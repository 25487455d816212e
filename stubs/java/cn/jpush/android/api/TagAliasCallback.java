// Stand-in for the JPush Android SDK up to 3.0.x (cn.jiguang.sdk:jpush, not served by Maven
// Central): cn.jpush.android.api.TagAliasCallback, the result of setting an alias or tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
