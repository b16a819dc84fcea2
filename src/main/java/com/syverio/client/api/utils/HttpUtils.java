package com.syverio.client.api.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final int TIMEOUT = 15000;

    /**
     * 发送POST请求, 结果交给callback(状态码, 返回内容); 连接失败时状态码为-1
     *
     * @param isJson body是否为json串(否则按表单提交)
     */
    public static void executeHttpPost(String url, String body, boolean isJson, IHttpExecuteCallback callback) {
        int code = -1;
        String msg = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", isJson ? "application/json; charset=UTF-8"
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write((body == null ? "" : body).getBytes("UTF-8"));
            out.close();
            code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            msg = in == null ? "" : readAll(in);
        } catch (Exception e) {
            XGLog.e("http post to " + url + " failed", e);
            msg = e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (callback != null) {
            callback.callback(code, msg);
        }
    }

    static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        XGHelpUtils.copyStream(in, bos);
        in.close();
        return bos.toString("UTF-8");
    }
}
