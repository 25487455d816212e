/*
 * Paths of the settings (see StubServer): the application files that /Versions/latest names by url
 * (https://platform.example/downloads/<file>), served as they are from Store.downloads.
 */
package stub.server;

import java.io.OutputStream;

final class SettingsRoutes {

    static void register(StubServer server) {
        server.pages.put("/downloads/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/downloads/".length());
            byte[] file;
            synchronized (server.store) {
                file = server.store.downloads.get(name);
            }
            if (file == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            System.out.println("stub-server: GET " + ex.getRequestURI() + " -> " + file.length + " bytes");
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
        });
    }
}
