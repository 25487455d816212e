/*
 * Pictures of the loans' materials (see StubServer): the `thumbnailUrl` and `sourceUrl` of each
 * material and business license of data.json's loans are served under /images/ as PNGs: a page
 * (a white sheet ruled in grey), SOURCE_WIDTH x SOURCE_HEIGHT for a source picture and a quarter of
 * that for its thumbnail. Any other picture that data.json names under /images/ (home group titles,
 * project group icons, banners, the maintenance picture) is a plain placeholder of one colour
 * (placeholderColor); a name that data.json does not hold is not found.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public final class HistoryRoutes {

    public static final int SOURCE_WIDTH = 480;
    public static final int SOURCE_HEIGHT = 640;

    static void register(StubServer server) {
        Store st = server.store;
        server.pages.put("/images/", ex -> {
            String path = ex.getRequestURI().getPath();
            int scale;
            boolean named;
            synchronized (st) {
                scale = materialScale(st, path);
                named = names(st.data, path);
            }
            if (scale == 0 && !named) {
                System.out.println("stub-server: GET " + path + " -> 404");
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            byte[] png = scale == 0 ? solid(placeholderColor(path)) : page(SOURCE_WIDTH / scale, SOURCE_HEIGHT / scale);
            System.out.println("stub-server: GET " + path + " -> " + png.length + " bytes");
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(png);
            }
        });
    }

    /** 1 for a material's source picture, 4 for its thumbnail, 0 for a path that is neither. */
    static int materialScale(Store st, String path) {
        for (JsonElement l : Store.arr(st.data, "loans")) {
            for (String list : new String[]{"materials", "businessLicenses"}) {
                for (JsonElement e : Store.arr(l.getAsJsonObject(), list)) {
                    JsonObject m = e.getAsJsonObject();
                    if (endsWith(Store.str(m, "sourceUrl"), path)) {
                        return 1;
                    }
                    if (endsWith(Store.str(m, "thumbnailUrl"), path)) {
                        return 4;
                    }
                }
            }
        }
        return 0;
    }

    /** Whether any text in the data is a URL ending in the path. */
    static boolean names(JsonElement e, String path) {
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && endsWith(p.getAsString(), path);
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (names(item, path)) {
                    return true;
                }
            }
        } else if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> item : e.getAsJsonObject().entrySet()) {
                if (names(item.getValue(), path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The placeholder's colour, one per picture name: a soft hue taken from the name. */
    public static int placeholderColor(String path) {
        return Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.35f, 0.9f) & 0xffffff;
    }

    static boolean endsWith(String url, String path) {
        return url != null && url.endsWith(path);
    }

    static byte[] page(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.LIGHT_GRAY);
        for (int y = height / 10; y < height; y += height / 10) {
            g.drawLine(width / 10, y, width - width / 10, y);
        }
        g.dispose();
        return png(image);
    }

    /** A small picture of one colour. */
    static byte[] solid(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
