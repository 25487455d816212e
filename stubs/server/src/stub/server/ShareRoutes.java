/*
 * Paths of inviting friends (see StubServer): the member's invite data and the friends it invited.
 * A member's invite code is its mobile (what the register form's inviter field takes as referee),
 * its invite link the Invite page with ?referee=<code>, and the friends it invited are the members
 * whose referee is that code. The invite picture (the `icon` URL on /qrcode/, and `qrcode` as
 * Base64) is a matrix of the link's bits: module after module, row by row, 8 bits a byte, black for
 * 1, in a square of MODULE-pixel modules on a white ground.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;

import stub.server.StubServer.Call;
import stub.server.StubServer.Status;
import stub.server.Store.Member;

final class ShareRoutes {

    static final int MODULE = 4;

    static void register(StubServer server) {
        Store st = server.store;
        server.routes.put("A:getInviteInfo", c -> inviteInfo(st, c));
        server.routes.put("A:getInviteList", c -> inviteList(st, c));
        server.pages.put("/qrcode/", ex -> {
            String code = ex.getRequestURI().getPath().substring("/qrcode/".length()).replaceFirst("\\.png$", "");
            Member m;
            synchronized (st) {
                m = st.membersByMobile.get(code);
            }
            if (m == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] png = codePicture(inviteUrl(st, m));
            System.out.println("stub-server: GET " + ex.getRequestURI() + " -> " + png.length + " bytes");
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png);
            }
        });
    }

    static String inviteUrl(Store st, Member m) {
        return st.setting("Invite") + "?referee=" + m.mobile;
    }

    /** getInviteInfo: the link, its picture, and the share card's title and description (data.json "invite"). */
    static JsonObject inviteInfo(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        JsonObject card = st.data.getAsJsonObject("invite");
        JsonObject r = Store.ok();
        r.addProperty("inviteUrl", inviteUrl(st, m));
        r.addProperty("title", Store.str(card, "title"));
        r.addProperty("description", Store.str(card, "description"));
        r.addProperty("icon", "https://platform.example/qrcode/" + m.mobile + ".png");
        r.addProperty("qrcodeUrl", "https://platform.example/qrcode/");
        r.addProperty("qrcode", Base64.getEncoder().encodeToString(codePicture(inviteUrl(st, m))));
        return r;
    }

    /** getInviteList {pageno, pagesize}: the members registered with this member's code, oldest first. */
    static JsonObject inviteList(Store st, Call c) throws Status {
        Member m = st.requireMember(c);
        int pageno = Math.max(1, (int) Store.num(c.body(), "pageno"));
        long pagesize = Math.max(1, (long) Store.num(c.body(), "pagesize"));
        JsonArray rows = new JsonArray();
        int total = 0;
        for (Member friend : st.membersByMobile.values()) {
            if (!m.mobile.equals(friend.referee)) {
                continue;
            }
            total++;
            if (total <= (pageno - 1) * pagesize || total > pageno * pagesize) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("mobile", friend.mobile);
            row.addProperty("realName", friend.name != null ? friend.name : "未实名认证");
            row.addProperty("registDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(friend.createdAt)));
            rows.add(row);
        }
        JsonObject r = Store.ok();
        r.addProperty("totalrows", total);
        r.add("inviteList", rows);
        return r;
    }

    /** The PNG of the text's bits as a square matrix (see the top of this file). */
    static byte[] codePicture(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int bits = bytes.length * 8;
        int side = (int) Math.ceil(Math.sqrt(bits));
        BufferedImage image = new BufferedImage(side * MODULE, side * MODULE, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < side * side; i++) {
            boolean black = i < bits && (bytes[i / 8] >> (7 - i % 8) & 1) == 1;
            int rgb = black ? 0x000000 : 0xffffff;
            for (int y = 0; y < MODULE; y++) {
                for (int x = 0; x < MODULE; x++) {
                    image.setRGB(i % side * MODULE + x, i / side * MODULE + y, rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
