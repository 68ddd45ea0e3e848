/*
 * Checks the IP lookup against a local HTTPS server. A JSON body with an ip field answers that
 * string. A failing status, a body without ip or a plain HTTP URL answers null. The server's
 * self-signed certificate is made by keytool and installed in the default SSL context, so the
 * lookup's connection accepts it.
 */
package iplookup

import android.content.Context
import app.call
import app.launch
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

@RunWith(RobolectricTestRunner::class)
class IpAddressPluginTest {
    // An HTTPS server on 127.0.0.1 with a self-signed certificate that the default SSL context trusts.
    private fun server(): HttpsServer {
        // Deleting the new temp file lets keytool create the keystore there instead of failing on
        // an existing empty file.
        val store = File.createTempFile("server", ".p12").apply { delete() }
        // The SAN entry lets hostname checks pass for the address the URLs use. Validity is in
        // days.
        ProcessBuilder(
            System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server", "-keyalg", "RSA",
            "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret", "-keypass", "secret"
        ).start().waitFor()
        // waitFor above makes sure the keystore exists before it is loaded.
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val context = SSLContext.getInstance("TLS")
        // The same keystore supplies both the key and the trust material, so this context trusts
        // this certificate.
        context.init(
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret".toCharArray()) }.keyManagers,
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers,
            null
        )
        // Making it the process default lets connections that use the default context trust the
        // server. This changes global state for the rest of the JVM.
        SSLContext.setDefault(context)
        // Port 0 picks a free port, which the test reads back from server.address.
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(context)
        // The three paths cover a good answer, a 200 body without ip, and a 503.
        mapOf("/ok" to (200 to """{"ip":"192.0.2.7"}"""), "/noip" to (200 to "{}"), "/fail" to (503 to "{}")).forEach { (path, answer) ->
            server.createContext(path) { exchange ->
                val body = answer.second.toByteArray()
                // The declared length matches the body's byte count, so the client reads exactly
                // that body.
                exchange.sendResponseHeaders(answer.first, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
        }
        return server.apply { start() }
    }

    @Test
    fun answersTheIpOfTheBodyAndNullOtherwise() {
        val server = server()
        val activity = launch()
        fun lookup(url: String): Any? {
            // Each call writes the URL first, so each lookup targets the path it names.
            activity.getPreferences(Context.MODE_PRIVATE).edit().putString("ip_lookup_url", url).commit()
            return activity.call("ip_address", "getIpAddress")
        }
        val base = "127.0.0.1:${server.address.port}"
        try {
            assertEquals("192.0.2.7", lookup("https://$base/ok"))
            assertNull(lookup("https://$base/fail"))
            assertNull(lookup("https://$base/noip"))
            // Plain HTTP sent to the HTTPS port fails the exchange, which also answers null.
            assertNull(lookup("http://$base/ok"))
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            server.stop(0)
        }
    }
}
