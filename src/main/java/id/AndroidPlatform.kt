/*
 * An OkHttp Platform for Android that hands TLS setup to socket adapters; the file-level
 * suppression lets it use OkHttp's internal platform classes. Construction builds a priority list
 * of adapters and keeps only those that report support. configureTlsExtensions and
 * getSelectedProtocol each pick the first adapter that matches the socket, so the adapter that set
 * up a connection is the one that later reads it back. Certificate chains are cleaned with
 * Android's trust manager extensions when they accept the manager, otherwise with a basic cleaner
 * over the trust roots, and cleartext permission is asked of the system policy per host.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package id

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner

import okhttp3.Protocol

class AndroidPlatform : Platform() {
    val socketAdapters: List<SocketAdapter>

    companion object {
        // True only on Android at API level Q (29) or higher; the same test decides whether the
        // first adapter slot in init is filled.
        val isSupported = Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    init {
        val adapter = arrayOfNulls<SocketAdapter>(4)

        adapter[0] = if (Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Android10SocketAdapter()
        } else {
            null
        }

        adapter[1] = DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory)
        adapter[2] = DeferredSocketAdapter(ConscryptSocketAdapter.factory)
        adapter[3] = DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)


        // Order sets priority: the first adapter whose matchesSocket() accepts a socket wins. The Q-only slot
        // stays null below Q and is dropped here.
        socketAdapters = adapter.filterNotNull().filter { it.isSupported() }
    }

    /**
     * The try yields an AndroidCertificateChainCleaner, or null when X509TrustManagerExtensions
     * rejects the manager with IllegalArgumentException, and the elvis then falls back to a
     * BasicCertificateChainCleaner built from the manager's trust roots.
     */
    override fun buildCertificateChainCleaner(manager: X509TrustManager): CertificateChainCleaner {
        return try {
            val trustManagerExt = X509TrustManagerExtensions(manager)
            AndroidCertificateChainCleaner(manager, trustManagerExt)
        } catch (e: IllegalArgumentException) {
            null
        } ?: BasicCertificateChainCleaner(buildTrustRootIndex(manager))
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val ext = socketAdapters.find {
            it.matchesSocket(sslSocket)
        }

        // With no matching adapter the socket is left unconfigured, and getSelectedProtocol returns null.
        ext?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Looks the adapter up exactly as configureTlsExtensions does, so the adapter that set up ALPN
     * on this socket is the one that reports the negotiated protocol.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val ext = socketAdapters.find {
            it.matchesSocket(socket)
        }

        return ext?.getSelectedProtocol(socket)
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
