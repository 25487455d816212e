/*
 * Paths of the app's messages, help and feedback (see StubServer): each member's inner mails
 * (Member.mails: listed, read, marked read, deleted), the FAQ sections and their articles
 * (data.json "faq"), the activities (data.json "activities") and the feedback members send
 * (Store.feedbacks).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class MessageRoutes {

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:searchInnerMail", c -> searchMails(st.requireMember(c), c));
        server.routes.put("A:getInnerMail", c -> {
            JsonObject r = mail(st.requireMember(c), c).deepCopy();
            r.addProperty("statusCode", 200);
            return r;
        });
        server.routes.put("A:markInnerMail", c -> markMails(st.requireMember(c), c));
        server.routes.put("A:deletMessage", c -> {
            Member m = st.requireMember(c);
            m.mails.remove(mail(m, c));
            return Store.ok();
        });
        server.routes.put("A:searchArticleType", c -> faq(st));
        server.routes.put("P:/Articles/Categories", c -> categories(st));
        server.routes.put("A:getArticle", c -> article(st, c));
        server.routes.put("P:/activities", c -> activities(st, c));
        server.routes.put("P:/MemberFeedbacks", c -> feedback(st, c));
    }

    /** {isRead (optional), pageno, pagesize} → innerMailList (newest first), totalrows. */
    static JsonObject searchMails(Member m, Call c) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = m.mails.size() - 1; i >= 0; i--) {
            JsonObject mail = m.mails.get(i);
            if (!c.body().has("isRead") || c.body().get("isRead").getAsBoolean() == Store.bool(mail, "isread")) {
                found.add(mail);
            }
        }
        JsonObject r = Store.ok();
        r.add("innerMailList", BrowseRoutes.page(found, (int) Store.num(c.body(), "pageno"), (int) Store.num(c.body(), "pagesize")));
        r.addProperty("totalrows", found.size());
        return r;
    }

    /** The member's mail of the body's id (-1 if there is none). */
    static JsonObject mail(Member m, Call c) throws Status {
        for (JsonObject mail : m.mails) {
            if (mail.get("id").getAsLong() == (long) Store.num(c.body(), "id")) {
                return mail;
            }
        }
        throw new Status(-1, "消息不存在");
    }

    /** {ids[], isReadAll}: marks those mails (or all of them) read. */
    static JsonObject markMails(Member m, Call c) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : Store.arr(c.body(), "ids")) {
            ids.add(e.getAsLong());
        }
        for (JsonObject mail : m.mails) {
            if (Store.bool(c.body(), "isReadAll") || ids.contains(mail.get("id").getAsLong())) {
                mail.addProperty("isread", true);
            }
        }
        return Store.ok();
    }

    /** The FAQ sections with their articles' summaries. */
    static JsonObject faq(Store st) {
        JsonObject r = Store.ok();
        JsonArray sections = new JsonArray();
        for (JsonElement e : Store.arr(st.data, "faq")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            for (JsonElement a : Store.arr(s, "articleList")) {
                a.getAsJsonObject().remove("content");
            }
            sections.add(s);
        }
        r.add("articleTypeList", sections);
        return r;
    }

    /** GET ?code → data.items: the FAQ category with its sections as children (id, name). */
    static JsonObject categories(Store st) {
        JsonObject faq = new JsonObject();
        faq.addProperty("code", "FAQ");
        faq.addProperty("name", "常见问题");
        JsonArray children = new JsonArray();
        for (JsonElement e : Store.arr(st.data, "faq")) {
            JsonObject s = new JsonObject();
            s.add("id", e.getAsJsonObject().get("id"));
            s.add("name", e.getAsJsonObject().get("name"));
            children.add(s);
        }
        faq.add("children", children);
        JsonArray items = new JsonArray();
        items.add(faq);
        JsonObject data = new JsonObject();
        data.addProperty("count", 1);
        data.add("items", items);
        JsonObject r = Store.ok();
        r.add("data", data);
        return r;
    }

    /** {id} → the FAQ article with its content. */
    static JsonObject article(Store st, Call c) throws Status {
        for (JsonElement e : Store.arr(st.data, "faq")) {
            for (JsonElement a : Store.arr(e.getAsJsonObject(), "articleList")) {
                if (a.getAsJsonObject().get("id").getAsLong() == (long) Store.num(c.body(), "id")) {
                    JsonObject r = a.getAsJsonObject().deepCopy();
                    r.addProperty("statusCode", 200);
                    return r;
                }
            }
        }
        throw new Status(-1, "文章不存在");
    }

    /** GET ?status | memberid, skip, take → data: {count, items} of the activities (memberid: the member's). */
    static JsonObject activities(Store st, Call c) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : Store.arr(st.data, "activities")) {
            String status = c.query.get("status");
            String member = c.query.get("memberid");
            if ((status == null || status.equals(Store.str(e.getAsJsonObject(), "status")))
                    && (member == null || HelpRoutes.joined(st, e.getAsJsonObject(), member))) {
                found.add(e);
            }
        }
        int take = c.query.containsKey("take") ? Integer.parseInt(c.query.get("take")) : 0;
        int skip = c.query.containsKey("skip") ? Integer.parseInt(c.query.get("skip")) : 0;
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("items", BrowseRoutes.page(found.subList(Math.min(skip, found.size()), found.size()), 1, take));
        JsonObject r = Store.ok();
        r.add("data", data);
        return r;
    }

    /** {content, contact, application, kind}: an empty content is refused (-1), else it is kept. */
    static JsonObject feedback(Store st, Call c) throws Status {
        String content = c.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Status(-1, "亲，小助手打滚求建议呐~~~");
        }
        JsonObject f = new JsonObject();
        f.addProperty("content", content);
        f.addProperty("contact", c.str("contact"));
        f.addProperty("application", c.str("application"));
        f.addProperty("kind", c.str("kind"));
        Store.Session s = st.session(c);
        if (s != null && !s.member.anonymous) {
            f.addProperty("mobile", s.member.mobile);
        }
        f.addProperty("createdAt", Store.formatTime(System.currentTimeMillis()));
        st.feedbacks.add(f);
        return Store.ok();
    }
}
