/*
 * Downloads a URL to a local file over HttpURLConnection and reports success as a boolean instead
 * of throwing. downloadFile is the public POST entry, while download itself is package-private and
 * is also used with GET by AppInfoUpdate.
 */
package com.example.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionUtil {

    /**
     * 从文件服务器（POST）下载文件到 dir/fileName
     */
    public static boolean downloadFile(String url, String fileName, String dir) {
        return download(url, "POST", new File(dir, fileName));
    }

    static boolean download(String url, String method, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Connect and read each time out after 5000 ms; such a timeout is an IOException, so
            // the method returns false.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200 returns false before the target file is opened, so an
            // existing file is left untouched.
            if (connection.getResponseCode() != 200) {
                return false;
            }
            // Parent directories are created first so the output stream can open a file in a
            // directory that does not exist yet.
            file.getParentFile().mkdirs();
            try (InputStream is = connection.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buff = new byte[1024];
                int len;
                while ((len = is.read(buff)) != -1) {
                    os.write(buff, 0, len);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
