/*
 * startBackend gives each test its own backend server and points NetUrls at it, and stopBackend
 * shuts the server down afterwards. Subclasses use waitUntil to step the main looper until the app
 * reaches the state they expect.
 */
package com.quavafen.template

import android.os.Looper
import com.obraren.tool.network.NetUrls
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.time.Duration

/** Runs each test against a fresh backend stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
        NetUrls.baseUrl = backend.baseUrl()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Runs the main looper a frame at a time until [done] holds: backend answers arrive from other
     * threads, layout waits for frames.
     */
    protected fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Idling before checking lets queued main-thread work run at least once. The deadline
            // is checked after done, so a state reached at the last moment still passes, and the
            // sleep gives other threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
