package com.valroto.one

import stubserver.StubServer

/**
 * Robolectric uses this in place of the manifest's App (it looks for Test<Application>): the
 * server stand-in is started and the app pointed at it before App's start-up runs.
 */
class TestApp : App() {
    override fun onCreate() {
        StubServer.startForApp()
        super.onCreate()
    }
}
