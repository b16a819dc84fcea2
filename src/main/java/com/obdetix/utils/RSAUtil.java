package com.obdetix.utils;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加解密（密钥为本项目生成，服务端持有对应私钥）
 */
public class RSAUtil {
	/** 充值卡数据加密公钥 */
	public static final String SZF_MY_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCfuTWCPBvuS+gOSdsFPPXJzYi9SWizWiTsRLUmbm7UkGUFVSOnB9GhGQKviZ+YrhY8VrSLDOA8tegmss5b3eH4qtukNI6NP8pWMkp8v2wPbVZUwIIdtHyqf3QhMy+S1nxPq247/gl1e/9+8mvTn1h/Hq4MxDf+g2ix6X4fiTNs5QIDAQAB";
	/** 资源包校验码公钥 */
	public static final String RES_ZIP_PUBLIC_KEY = SZF_MY_PUBLIC_KEY;

	private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";

	private static Key getPublicKey(String key) throws Exception {
		byte[] bytes = Base64.decode(key, Base64.NO_WRAP);
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
	}

	public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(key));
		return cipher.doFinal(data);
	}

	public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, getPublicKey(key));
		return cipher.doFinal(data);
	}
}
