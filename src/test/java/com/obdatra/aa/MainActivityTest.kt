/*
 * Runs MainActivity under Robolectric from the app's launcher intent and checks the portal screen:
 * the loading overlay and its timed hide, which links leave the WebView, file chooser results, the
 * back key and exit dialog, and lifecycle calls passed on to the WebView. JUnit builds a new
 * instance per test, so the field initializers create and resume a fresh activity every time. The
 * WebView is checked through its Robolectric shadow, and posted work such as the overlay hide,
 * dialogs and toasts runs only when a test advances the main looper.
 */
package com.obdatra.aa

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    /**
     * setup() takes the activity through create, start, resume and visible, so the WebView has
     * already had onResume when a test begins.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    private val activity = controller.get()
    private val loading = activity.findViewById<View>(R.id.ll_loading)!!
    /**
     * Relies on the WebView being the first child of ll_webView, where the ByWebView builder adds
     * it through setWebParent.
     */
    private val webView = activity.findViewById<ViewGroup>(R.id.ll_webView)!!.getChildAt(0) as WebView
    private val web = shadowOf(webView)
    /**
     * Posted and delayed main-thread messages run only when a test calls idle or idleFor on this
     * shadow.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun launcherStartsThePortalUnderTheOverlay() {
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertTrue(activity.application is MyApp)
        assertNull(activity.supportActionBar)
        assertEquals(Color.rgb(31, 29, 43), activity.window.statusBarColor)
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView.layoutParams.height)
        assertEquals("https://portal.example", web.lastLoadedUrl)
    }

    @Test
    fun overlayHidesOnePointTwoSecondsAfterAPageFinishes() {
        web.webViewClient.onPageFinished(webView, "https://portal.example")
        // Advancing 1199 ms and then 1 ms more pins the hide delay to 1200 ms: a shorter delay
        // fails the first assert, a longer one the second.
        looper.idleFor(Duration.ofMillis(1199))
        assertEquals(View.VISIBLE, loading.visibility)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun linksToOtherAppsOpenOutsideTheWebView() {
        // Every url here must be claimed and must start one view intent for itself. The list has
        // chat hosts, a wt=1 query and an .apk path, and a later check rejects a plain page on the
        // same host, so the match is not by host alone.
        for (url in listOf("https://line.com/a", "https://wa.me/1", "https://api.whatsapp.com/a", "https://t.me/a",
                "https://zalo.me/a", "https://tawk.to/a", "https://portal.example/?wt=1",
                "https://portal.example/download.apk", "https://lin.ee/a")) {
            assertTrue(url, web.webViewClient.shouldOverrideUrlLoading(webView, url))
            // nextStartedActivity removes the intent it returns, so each pass sees only the intent
            // its own url started.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(url), intent.data)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        }
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(webView, "https://portal.example/news"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun linkThatNoAppTakesToastsNotInstalled() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no registered activity resolves. The activity must catch it, still claim the url
        // and show this toast.
        shadowOf(app).checkActivities(true)
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(webView, "https://wa.me/1"))
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun chosenFileReachesThePageAndCancelGivesNull() {
        // Only createIntent matters, since the ByWebView stub starts that intent for a result; the
        // other members only fill in the abstract class.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
        }
        val file = Uri.parse("content://files/1")
        val received = mutableListOf<Array<Uri>?>()
        for ((resultCode, result) in listOf(Activity.RESULT_OK to Intent().setData(file), Activity.RESULT_CANCELED to null)) {
            // The chooser is opened again in each round because the stub drops its callback after
            // it delivers a result.
            assertTrue(web.webChromeClient.onShowFileChooser(webView, { received.add(it) }, params))
            // Finds the request code under which the recorded intent was started and delivers this
            // result to the activity with it.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, resultCode, result)
        }
        assertEquals(2, received.size)
        assertArrayEquals(arrayOf(file), received[0])
        assertNull(received[1])
    }

    /**
     * Sends a full down-and-up back press, runs posted work, and returns the newest dialog, or
     * null when this test has shown none.
     */
    private fun pressBack(): AlertDialog? {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        looper.idle()
        return ShadowDialog.getLatestDialog() as AlertDialog?
    }

    /**
     * Collects the title, message and both button labels in order; the appcompat alertTitle id
     * only exists in an androidx AlertDialog.
     */
    private fun texts(dialog: AlertDialog) = listOf(
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text,
        dialog.findViewById<TextView>(android.R.id.message)!!.text,
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).text,
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text).map { it.toString() }

    @Test
    fun backWalksPageHistoryFirst() {
        web.pushEntryToHistory("https://portal.example")
        web.pushEntryToHistory("https://portal.example/news")
        assertNull(pressBack())
        // A down-and-up pair must give a single goBack, not one per key event.
        assertEquals(1, web.goBackInvocations)
    }

    @Test
    fun backWithoutHistoryAsksBeforeQuitting() {
        val dialog = pressBack()!!
        assertEquals(listOf("Tips", "Are you sure you want to quit the app ?", "OK", "Cancel"), texts(dialog))
        assertEquals(Color.BLACK, dialog.getButton(AlertDialog.BUTTON_POSITIVE).currentTextColor)
        assertEquals(Color.BLACK, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).currentTextColor)
        // Back on the dialog leaves it showing, so only its buttons close it.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        pressBack()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "zh")
    fun exitDialogSpeaksTheDeviceLanguage() {
        val dialog = pressBack()!!
        assertEquals(listOf("温馨提示", "你确定要退出吗？", "确定", "取消"), texts(dialog))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pauseResumeAndDestroyReachTheWebView() {
        assertTrue(web.wasOnResumeCalled())
        assertFalse(web.wasOnPauseCalled())
        controller.pause()
        assertTrue(web.wasOnPauseCalled())
        // Destroy reaches ByWebView.onDestroy, which in the stub removes the WebView from its
        // parent before destroying it, so the parent is null.
        controller.stop().destroy()
        assertTrue(web.wasDestroyCalled())
        assertNull(webView.parent)
    }
}
