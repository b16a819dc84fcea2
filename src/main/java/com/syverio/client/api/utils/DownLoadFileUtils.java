package com.syverio.client.api.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadFileUtils {
    /**
     * 从url下载文件, 存为savePath目录下的fileName
     */
    public static void downLoadFromUrl(String urlStr, String fileName, String savePath) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(60000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download " + urlStr + " failed, http code " + conn.getResponseCode());
            }
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            try {
                XGHelpUtils.copyStream(in, out);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }
}
