/*
 * Shows one full-screen web page in an activity and sends selected links to outside apps. onCreate
 * builds a ByWebView inside llWebView and shows the loading overlay, which is hidden 1.2 seconds
 * after a page finishes. The callback's isOpenThirdApp tests each URL against a list of substrings
 * and passes matches to openInThirdApp, which launches them with an ACTION_VIEW intent. Lifecycle
 * calls, file-chooser results and key events are forwarded to the ByWebView. A back key the web
 * view does not consume opens a localized quit dialog.
 */
package com.obdatra.aa

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.obdatra.aa.databinding.ActivityMainBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jingbin.web.ByWebView
import me.jingbin.web.OnByWebClientCallback

class MainActivity : AppCompatActivity() {
    private val TAG = "MainActivity"
    /**
     * Lazy, so the layout is inflated on first use, which is the setContentView call in onCreate.
     */
    private val viewBinding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate; every lifecycle, result and key override reads it, so they depend on
     * onCreate having run first.
     */
    private lateinit var byWebView: ByWebView

    private lateinit var sharedPrefer: SharedPreferences
    private lateinit var sharedPreferEdit: SharedPreferences.Editor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The feature must be requested before setContentView or the call throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(viewBinding.root)
        window.statusBarColor = Color.rgb(31, 29, 43)

        sharedPrefer = getSharedPreferences("config", Context.MODE_PRIVATE)
        sharedPreferEdit = sharedPrefer.edit()

        // Shown before loading starts so the page stays covered until onPageFinished hides the
        // overlay.
        viewBinding.llLoading.visibility = View.VISIBLE

        // Mounts the web view into llWebView to fill its parent, turns off the library's progress
        // indicator and installs the callback below; get() returns the configured instance.
        byWebView = ByWebView.with(this)
            .setWebParent(viewBinding.llWebView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useWebProgress(false)
            .setOnByWebClientCallback(object : OnByWebClientCallback() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Keep the loading overlay briefly after the page finishes
                    lifecycleScope.launch {
                        delay(1200L)
                        viewBinding.llLoading.visibility = View.GONE
                    }
                }

                override fun isOpenThirdApp(url: String?): Boolean {
                    Log.e(TAG, "isOpenThirdApp: $url")
                    if (url != null && (url.contains("line.com") ||
                                url.contains("wa.me") ||
                                url.contains("whatsapp.com") ||
                                url.contains("t.me") ||
                                url.contains("zalo.me") ||
                                url.contains("tawk.to") ||
                                url.contains("wt=") ||
                                url.contains("/download.")||
                                url.contains("lin.ee")
                                )){
                        openInThirdApp(url)
                        return true
                    }

                    return super.isOpenThirdApp(url)
                }
            })
            .get()
        byWebView.loadUrl("https://portal.example")

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Passes activity results to the library's file-chooser handling so it can complete a
        // pending file request from the page.
        byWebView.handleFileChooser(requestCode, resultCode, intent)
    }

    /**
     * Repeats the substring list from isOpenThirdApp, so both lists must change together; a URL
     * matched only there would return true yet open nothing.
     */
    private fun openInThirdApp(url: String) {
        Log.e(TAG, "openInThirdApp: $url")
        if (url.contains("line.com")||url.contains("wa.me")||url.contains("whatsapp.com")||url.contains("t.me")||url.contains("zalo.me")||url.contains("tawk.to")||url.contains("wt=")||url.contains("/download.")||url.contains("lin.ee")) {
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "未安装该应用", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        byWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        byWebView.onResume()
    }

    override fun onDestroy() {
        // The web view is torn down before the activity's own teardown.
        byWebView.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The web view gets the key first; when it consumes the key, no dialog is shown.
        if (byWebView.handleKeyEvent(keyCode, event)) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val title: String
            val message: String
            val positiveText: String
            val negativeText: String
            val welcomeBackText: String
            // Languages other than ja, zh and ru fall back to English, so "de" gets "Tips" and
            // "OK". Each branch assigns all five values, which Kotlin requires before they are
            // read.
            when (resources.configuration.locale.language) {
                "ja" -> { //日本
                    title = "お知らせ"
                    message = "本当にアプリを終了しますか?？"
                    positiveText = "を選択します。"
                    negativeText = "キャンセル"
                    welcomeBackText = "お帰りなさい"

                }

                "zh" -> { //中文
                    title = "温馨提示"
                    message = "你确定要退出吗？"
                    positiveText = "确定"
                    negativeText = "取消"
                    welcomeBackText = "欢迎回来"
                }

                "ru" -> { //俄语
                    title = "подсказка"
                    message = "выход из приложения？"
                    positiveText = "определение"
                    negativeText = "отмена"
                    welcomeBackText = "С возвращением"

                }

                else -> {
                    //英文
                    title = "Tips"
                    message = "Are you sure you want to quit the app ?"
                    positiveText = "OK"
                    negativeText = "Cancel"
                    welcomeBackText = "Welcome back"
                }
            }

            val alertDialog: AlertDialog = AlertDialog.Builder(this).create()

            alertDialog.setTitle(title)
            alertDialog.setMessage(message)
            // Positive finishes the activity; negative only shows the welcome-back toast. Either
            // button also dismisses the dialog.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText) { dialog, which ->
                finish()
            }
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText) { dialog, which ->
                Toast.makeText(this, welcomeBackText, Toast.LENGTH_SHORT).show()
            }

            // Back presses are consumed while the dialog is showing, so it can only be closed with
            // its buttons.
            alertDialog.setOnKeyListener { dialog, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> return@setOnKeyListener true
                }
                false
            }
            alertDialog.show()
            // getButton returns null until show() has run.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        }
        // Back and every other key the web view did not take return false.
        return false
    }

}
