package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in server for the app's remote services, which can't be had here (image processing, file
 * conversion, text/table/object recognition and dewarp, the app backend). It listens on loopback only
 * and computes each answer from the request it gets. The app reaches it through the setting
 * (system property) {@code app.services.url}.
 * The tests and the README's start command start it in-process with {@link #start()}.
 */
public final class StubServer {

    private static String baseUrl;

    private StubServer() {
    }

    /** Starts the server once, on a free loopback port, and returns its base URL ("http://127.0.0.1:port/"). */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // each service registers its handlers here
            RecognitionHandler.register(server);
            BackendHandler.register(server);
            server.createContext("/image/", new ImageProcessHandler());
            server.createContext("/file/convert", new ConvertHandler());
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return baseUrl;
    }

    /** Starts the server and points the app's services at it. */
    public static String startForApp() throws IOException {
        String url = start();
        System.setProperty("app.services.url", url);
        return url;
    }
}
