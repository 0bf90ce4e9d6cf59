/*
 * Checks two network paths against the stub backend, which is started when JUnit builds each test
 * instance. The first test starts a coroutine that waits for the position model's first emission.
 * It then asks for the caller's position and blocks until a value arrives. The second test calls
 * three Retrofit endpoints and compares the names they return. A temporary handler on the OkHttp
 * logger shows what the client logs.
 */
package com.example.module_ui_compose.net

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dev.module_file_scan.tradition.waitUntil
import com.example.module_ui_compose.net.data.PositionBean
import com.example.module_ui_compose.net.model.PositionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(AndroidJUnit4::class)
class BackendClientTest {
    init {
        StubServer.startForApp()
    }

    @Test
    fun positionOfTheCallerIsEmitted() {
        val model = PositionModel()
        var position: PositionBean? = null
        // The collector is launched before getPosition runs, so it is already waiting when that
        // call emits; Main.immediate starts it at once instead of queueing it.
        CoroutineScope(Dispatchers.Main.immediate).launch { position = model.positionFlow.first() }
        model.getPosition("com.dev.module_file_scan")
        // Polls until the coroutine has stored a value; the expected bean carries the loopback
        // address the stub server is reached on.
        waitUntil { position != null }
        assertEquals(PositionBean("127.0.0.1", "本机", "本机", "本机"), position)
    }

    @Test
    fun categoriesComeFromTheBackend() = runBlocking {
        val logged = mutableListOf<String>()
        // Held until the end: the log manager keeps loggers only weakly, and a collected one loses the handler.
        val okHttpLogger = Logger.getLogger(OkHttpClient::class.java.name)
        // Every record the OkHttp logger publishes has its message appended to logged, which the
        // assertions below inspect.
        okHttpLogger.addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        })
        val api = RetrofitClient.retrofit.create(ApiService::class.java)
        // data!! makes a reply without data fail the test with a NullPointerException, not a
        // misleading comparison.
        assertEquals(listOf("办公文档", "简历模板", "合同范本"), api.AllResourceType().data!!.map { it.name })
        val sub = api.SpecificSubType("2").data!!
        assertEquals("简历模板", sub.name)
        assertEquals(listOf("简约蓝色简历", "经典黑白简历", "应届生简历"), sub.list.map { it.name })
        assertEquals(listOf("工作总结", "会议纪要"), api.SpecificType("1").data!!.map { it.name })
        // The client logs each call's line and status, but no headers or bodies.
        assertTrue(logged.any { it.startsWith("<-- 200") })
        // Lines starting with "{" would be JSON bodies, and "Content-Type" lines would be headers;
        // neither may appear.
        assertTrue(logged.none { it.startsWith("{") || it.startsWith("Content-Type") })
        // Removes every handler on the logger, not only the one added here, so later tests in the
        // same JVM stop appending to this list.
        okHttpLogger.handlers.forEach(okHttpLogger::removeHandler)
    }
}
