@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package id

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

import okhttp3.internal.platform.Platform as h_2
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter as j_2
import okhttp3.internal.platform.android.SocketAdapter as k_2
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner as c_2

import okhttp3.Protocol as w_2

class a_2 : h_2() {
    val d: List<k_2>

    companion object {
        val e = h_2.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    init {
        val adapter = arrayOfNulls<k_2>(4)

        adapter[0] = if (h_2.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Android10SocketAdapter()
        } else {
            null
        }

        adapter[1] = j_2(AndroidSocketAdapter.playProviderFactory)
        adapter[2] = j_2(ConscryptSocketAdapter.factory)
        adapter[3] = j_2(BouncyCastleSocketAdapter.factory)


        // Order sets priority: the first adapter whose a() accepts a socket wins. The Q-only slot
        // stays null below Q and is dropped here.
        d = adapter.filterNotNull().filter { it.isSupported() }
    }

    override fun buildCertificateChainCleaner(manager: X509TrustManager): c_2 {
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
        protocols: List<w_2>
    ) {
        val ext = d.find {
            it.matchesSocket(sslSocket)
        }

        // With no matching adapter the socket is left unconfigured, and f returns null.
        ext?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val ext = d.find {
            it.matchesSocket(socket)
        }

        return ext?.getSelectedProtocol(socket)
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
