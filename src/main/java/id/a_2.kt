package id

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import com.applovin.impl.sdk.utils.u_2

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

import jd.i_2
import jd.j_2
import jd.k_2

import ld.c_2

import zc.w_2

class a_2 : h_2() {
    val d: List<k_2>

    companion object {
        val e = h_2.c() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    init {
        val adapter = arrayOfNulls<k_2>(4)

        adapter[0] = if (h_2.c() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            jd.a_2()
        } else {
            null
        }

        adapter[1] = j_2(jd.f_2.f)
        adapter[2] = j_2(i_2.a)
        adapter[3] = j_2(jd.g_2.a)


        // Order sets priority: the first adapter whose a() accepts a socket wins. The Q-only slot
        // stays null below Q and is dropped here.
        d = adapter.filterNotNull().filter { it.b() }
    }

    override fun b(manager: X509TrustManager): c_2 {
        return try {
            val trustManagerExt = X509TrustManagerExtensions(manager)
            jd.b_2(manager, trustManagerExt)
        } catch (e: IllegalArgumentException) {
            null
        } ?: ld.a_2(c(manager))
    }

    override fun d(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<w_2>
    ) {
        val ext = d.find {
            it.a(sslSocket)
        }

        // With no matching adapter the socket is left unconfigured, and f returns null.
        ext?.d(sslSocket, hostname, protocols)
    }

    override fun f(socket: SSLSocket): String? {
        val ext = d.find {
            it.a(socket)
        }

        return ext?.c(socket)
    }

    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean {
        return u_2.b(NetworkSecurityPolicy.getInstance(), hostname)
    }
}
