package com.syverio.client.api.utils;

import android.util.Base64;

import com.fenredor.data.client.utils.EncryptUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * AES(ECB/PKCS5Padding, 密钥不足16字节补0)加解密; 字符串密文为Base64
 */
public class AesUtil {
    public static String encrypt(String data, String key) throws Exception {
        return Base64.encodeToString(EncryptUtil.encrypt(data.getBytes("UTF-8"), key), Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        return new String(EncryptUtil.decrypt(Base64.decode(data, Base64.NO_WRAP), key), "UTF-8");
    }

    /**
     * 把加密文件src解密写到dest; src不是文件(比如没有渠道包)时什么也不做
     */
    public static void decryptFile(String key, String src, String dest) throws Exception {
        File srcFile = new File(src);
        if (!srcFile.isFile()) {
            return;
        }
        byte[] data = new byte[(int) srcFile.length()];
        FileInputStream in = new FileInputStream(srcFile);
        try {
            int offset = 0;
            int count;
            while (offset < data.length && (count = in.read(data, offset, data.length - offset)) > 0) {
                offset += count;
            }
        } finally {
            in.close();
        }
        FileOutputStream out = new FileOutputStream(dest);
        try {
            out.write(EncryptUtil.decrypt(data, key));
        } finally {
            out.close();
        }
    }
}
