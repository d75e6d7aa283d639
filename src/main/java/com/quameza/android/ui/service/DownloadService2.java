/*
 * Downloads an APK from the URL in the start intent's "url" extra and then hands it to the system
 * package installer. onStartCommand starts a background thread that calls downloadApk and, only
 * when that returns a file, installApk. downloadApk copies the response body into a fixed file in
 * the app's private files directory. It returns null on an error status, a malformed URL or an I/O
 * failure, and on an error status it also posts a toast to the main looper.
 */
package com.quameza.android.ui.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.StringUtil;

public class DownloadService2 extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");   //apk所在网络位置，粘性重启时没有intent
        // A null or empty url starts no thread, so the call just returns the default start result.
        if (!StringUtil.isEmpty(url)){
            // Each start command with a url gets its own thread, and every one of them writes to
            // the same target file.
            new Thread(new Runnable() {    //开启一个线程
                @Override
                public void run() {
                    File file = downloadApk(url);
                    if (file != null) installApk(file);   //下载完成安装apk，失败时不安装
                }
            }).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载apk
     * @return file，下载失败时为null
     */
    protected File downloadApk(final String url){

        File versionDir = getFilesDir();   //应用私有目录，其他应用不能替换安装包
        if (!versionDir.exists()){
            versionDir.mkdir();
        }
        // The file name is fixed, so each download overwrites the previous one.
        File versionFile = new File(versionDir, "SuperFastBooster.apk");
        URL u = null;
        try {
            u = new URL(url);
            try {
                HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                // A response code of 400 or more leaves input null, so nothing is copied into the
                // file.
                InputStream input = conn.getResponseCode() < 400 ? conn.getInputStream() : null;   //获取连接的输入流，出错时没有
                FileOutputStream os = new FileOutputStream(versionFile);
                byte[] b = new byte[256];
                conn.connect();
                if (conn.getResponseCode() < 400) {   //判断网络响应情况
                    // read returns -1 at end of stream, so the loop stops at the first count that
                    // is not positive.
                    while (input != null) {
                        int len = input.read(b);  //读取输入流
                        if (len > 0) {
                            os.write(b, 0, len);   //写到流中
                        } else {
                            break;
                        }
                    }
                    versionFile.setReadable(true, false);   //安装器要能读取
                } else {
                    // Toast 只能在主线程显示
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DownloadService2.this, "连接超时", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning null makes the caller skip installation, but the empty file that
                    // the output stream already created stays on disk.
                    versionFile = null;   //出错时不安装
                }
                conn.disconnect();   //关闭连接
                os.close();
                if (input != null) input.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        return versionFile;
    }

    private void installApk(File file) {
        Intent i = new Intent();
        // A service is not an activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 执行动作
        i.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
