/*
 * Builds trust managers and a hostname verifier for HTTPS connections. createTrustManagers loads
 * the given X.509 certificates into a fresh in-memory key store and returns the default-algorithm
 * trust managers for it, or null when no streams are given or anything fails. trustAllManager and
 * allowAllHostnames forward every check to the platform's default trust manager and hostname
 * verifier, so they accept only what the platform accepts.
 */
package net;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Utilities to add SSL certificate trust
 */
public final class CertificateTrust {

	/**
	 * Creates trust managers backed by a new key store holding the provided certificates; the streams are closed
	 */
	public static TrustManager[] createTrustManagers(InputStream... inputStreams)
	{
		// With no streams, or after any exception in the try block, the method returns null rather
		// than an empty array, so callers must handle null.
		if (inputStreams.length > 0) {
			try {
				final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with null creates an empty key store, which must happen before entries
				// can be set.
				keyStore.load(null);

				int index = 0;
				for (final InputStream inputStream : inputStreams) {
					// Aliases are the stream positions as strings, 0, 1, 2 and so on, so each
					// certificate gets its own entry.
					keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(inputStream));
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init(keyStore);
				return trustManagerFactory.getTrustManagers();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore selects the platform's default trusted certificates.
			factory.init((KeyStore) null);
			// Returns the first X509TrustManager found; factory errors and the no-match case both
			// surface as CertificateException.
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	/**
	 * A TrustManager that checks certificates against the platform's default trust store
	 */
	public static X509TrustManager trustAllManager = new X509TrustManager() {
		@Override
		public final X509Certificate[] getAcceptedIssuers() {
			try {
				// A new platform trust manager is built on each call; if that fails, an empty
				// issuer array is returned instead of throwing.
				return platformTrustManager().getAcceptedIssuers();
			} catch (CertificateException e) {
				return new X509Certificate[0];
			}
		}

		@Override
		public final void checkServerTrusted(final X509Certificate[] certificates, final String str) throws CertificateException {
			// Throws CertificateException whenever the platform rejects the chain, which fails the
			// TLS handshake.
			platformTrustManager().checkServerTrusted(certificates, str);
		}

		@Override
		public final void checkClientTrusted(final X509Certificate[] certificates, final String str) throws CertificateException {
			platformTrustManager().checkClientTrusted(certificates, str);
		}
	};

	/**
	 * Captured once at class initialization, so a later setDefaultHostnameVerifier call does not
	 * change what this delegates to.
	 */
	private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	/**
	 * A HostnameVerifier which uses the platform's default host name check
	 */
	public static HostnameVerifier allowAllHostnames = new HostnameVerifier() {
		@Override
		public final boolean verify(String hostname, SSLSession session) {
			return platformHostnameVerifier.verify(hostname, session);
		}
	};
}
