package com.quameza.android.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class DownloadService2Test {

    private static final byte[] APK = new byte[1000];

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        new File("/sdcard").mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            int status = exchange.getRequestURI().getPath().equals("/app.apk") ? 200 : 404;
            exchange.sendResponseHeaders(status, status == 200 ? APK.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (status == 200) {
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
        Robolectric.buildService(DownloadService2.class, start).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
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
        assertEquals("file:///sdcard/update/SuperFastBooster.apk", installer.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, installer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(APK.length, new File("/sdcard/update/SuperFastBooster.apk").length());
    }

    @Test
    public void anHttpErrorShowsTheTimeoutToast() throws Exception {
        assertNotNull(startAndWaitForInstaller(url("/missing.apk")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("连接超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyUrlStartsNothing() throws Exception {
        assertNull(startAndWaitForInstaller(""));
    }
}
