/*
 * Stand-in for the feed host quotes-data.example, which can't be had here. It serves the files of
 * a folder (stubs/feed/ by default) for that host, so that the app's URLs stay as written: one
 * MockWebServer answers https://quotes-data.example/... as a tunnelling proxy (the JVM's
 * https.proxyHost/Port), another plain http://quotes-data.example/... (http.proxyHost/Port).
 * A missing file answers 404.
 */
package quotesdata;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public class FeedServer extends Dispatcher {
    public static final String HOST = "quotes-data.example";

    private final File root;
    private final MockWebServer https = new MockWebServer();
    private final MockWebServer http = new MockWebServer();

    public FeedServer(File root) {
        this.root = root;
    }

    public void start() throws IOException {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(HOST).build();
        https.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        https.setDispatcher(this);
        http.setDispatcher(this);
        https.start();
        http.start();
        // From here on, every HttpsURLConnection that uses the default factory in this JVM trusts
        // only this generated certificate, not the platform's usual roots.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        System.setProperty("https.proxyHost", https.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("http.proxyHost", http.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
    }

    public void stop() throws IOException {
        https.shutdown();
        http.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            // A CONNECT gets an empty 200 instead of a tunnel to the host; the socket then
            // switches to TLS as peek asks, and this server answers the files itself.
            return new MockResponse();
        }
        // Through the plain proxy the request line holds the whole URL.
        String path = request.getRequestLine().split(" ")[1].replaceFirst("^https?://[^/]*", "");
        File file = new File(root, path);
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404).setBody("Not found");
        }
        try {
            return new MockResponse()
                    .setHeader("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.getName())))
                    .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    /** The switch to TLS after a CONNECT is decided from here. */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }
}
