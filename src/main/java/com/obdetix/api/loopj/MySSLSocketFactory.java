package com.obdetix.api.loopj;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

/**
 * loopj android-async-http 1.4.8 的 MySSLSocketFactory
 */
public class MySSLSocketFactory extends com.loopj.android.http.MySSLSocketFactory {
	public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
	}
}
