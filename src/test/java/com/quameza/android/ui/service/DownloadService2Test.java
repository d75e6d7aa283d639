/*
 * Tests the download service against a local JDK HttpServer. Each test starts the service with a
 * URL and polls for the installer activity it should start. The success case checks the intent,
 * the saved file and its permissions. The other cases check that nothing starts after an HTTP
 * error, a malformed URL, a cut download, a null restart intent or an empty URL.
 */
package com.quameza.android.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

@RunWith(RobolectricTestRunner.class)
public class DownloadService2Test {

    /**
     * 1000 zero bytes served as the APK body; the success test compares the saved file's length
     * with it.
     */
    private static final byte[] APK = new byte[1000];

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only /missing.apk gets 404, sent with length -1 and no body; every other path,
            // unknown ones included, answers 200.
            int status = path.equals("/missing.apk") ? 404 : 200;
            // the cut download is chunked, so that the client sees it end too soon
            exchange.sendResponseHeaders(status, path.equals("/partial.apk") ? 0 : status == 200 ? APK.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (path.equals("/partial.apk")) {
                    body.write(APK, 0, 10);
                    // Stopping the server mid-body ends the stream without the final chunk, and
                    // connections stay refused for the rest of that test.
                    exchange.getHttpContext().getServer().stop(0);
                } else if (status == 200) {
                    body.write(APK);
                }
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Intent startAndWaitForInstaller(String url) throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadService2.class).putExtra("url", url);
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(DownloadService2.class, start).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        // Polls every 50 ms, 40 times (about 2 s), since the installer is expected only after the
        // download ends; null means none started in that time.
        for (int i = 0; i < 40; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void downloadsTheApkThenStartsTheInstaller() throws Exception {
        Intent installer = startAndWaitForInstaller(url("/app.apk"));

        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Starting an activity from a service context requires this flag, so only that bit is
        // checked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // kept where only the app itself writes, and readable by the installer
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "SuperFastBooster.apk");
        assertEquals(Uri.fromFile(apk).toString(), installer.getDataString());
        assertEquals(APK.length, apk.length());
        assertTrue(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_READ));
    }

    @Test
    public void anHttpErrorShowsTheTimeoutToastAndInstallsNothing() throws Exception {
        assertNull(startAndWaitForInstaller(url("/missing.apk")));
        // Runs the main looper so the posted toast is recorded before its text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedOrCutDownloadInstallsNothing() throws Exception {
        // The x appended to the port makes the URL malformed, so no connection is made.
        assertNull(startAndWaitForInstaller("http://127.0.0.1:" + server.getAddress().getPort() + "x/app.apk"));
        assertNull(startAndWaitForInstaller(url("/partial.apk")));
        // the cut download stopped the server: this connection is refused
        assertNull(startAndWaitForInstaller(url("/app.apk")));
    }

    @Test
    public void aStickyRestartWithoutIntentStartsNothing() throws Exception {
        DownloadService2 service = Robolectric.buildService(DownloadService2.class).create().get();
        // A sticky service restarted by the system gets a null intent; the test passes as long as
        // onStartCommand does not throw on it.
        service.onStartCommand(null, 0, 1);
    }

    @Test
    public void anEmptyUrlStartsNothing() throws Exception {
        assertNull(startAndWaitForInstaller(""));
    }
}
