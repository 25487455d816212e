/*
 * What the help screens read through the paths of BrowseRoutes and MessageRoutes: the FAQ
 * sections' articles (data.json "faq") as articles of their category (/Articles?categoryId, ?id),
 * and the activities a member takes part in (/activities?memberid; data.json activities' "members").
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Store.Member;

final class HelpRoutes {

    /** data.json's articles, then each FAQ section's articles with their category (id, name). */
    static JsonArray articles(Store st) {
        JsonArray all = Store.arr(st.data, "articles").deepCopy();
        for (JsonElement e : Store.arr(st.data, "faq")) {
            JsonObject section = e.getAsJsonObject();
            for (JsonElement a : Store.arr(section, "articleList")) {
                JsonObject faq = a.getAsJsonObject();
                JsonObject article = new JsonObject();
                article.add("id", faq.get("id"));
                article.add("title", faq.get("title"));
                article.add("summary", faq.get("contentBrief"));
                article.add("body", faq.has("content") ? faq.get("content") : faq.get("contentBrief"));
                article.add("author", faq.get("author"));
                article.add("createdAt", faq.get("releaseTime"));
                article.add("categoryId", section.get("id"));
                article.add("categoryName", section.get("name"));
                all.add(article);
            }
        }
        return all;
    }

    /** Whether the member of this memberId takes part in the activity. */
    static boolean joined(Store st, JsonObject activity, String memberId) {
        for (Member m : st.membersByMobile.values()) {
            if (String.valueOf(m.memberId).equals(memberId)) {
                for (JsonElement e : Store.arr(activity, "members")) {
                    if (e.getAsString().equals(m.mobile)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
