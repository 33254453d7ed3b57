/*
 * Application subclass whose onCreate adds nothing beyond the default behavior.
 */
package com.obdatra.aa

import android.app.Application

class MyApp : Application() {
    private val TAG = "RdfsfsfdsfsdsafApp"

    override fun onCreate() {
        super.onCreate()
    }
}
