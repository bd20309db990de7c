/*
 * Runs the account-deletion screen. Ticking the checkbox lets the submit button open a
 * confirmation dialog, and this activity is that dialog's listener. Confirming calls the server's
 * delete endpoint; on success it removes the saved login data, clears ShareSDK authorization
 * cookies and closes the screen. The request's Disposable is kept in a field so onDestroy can
 * dispose it.
 */
package com.drarano.qiyou

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.sharesdk.framework.ShareSDK

import com.vlibrary.util.BarUtils
import com.vlibrary.util.SPUtils
import com.talmerel.happybook.App
import com.talmerel.happybook.dialog.ConfirmDialog
import com.talmerel.happybook.http.RetrofitService
import com.talmerel.happybook.http.observer.HttpObserver
import com.talmerel.happybook.util.BarUtilsNew

import io.reactivex.disposables.Disposable

class CancelActivity :AppCompatActivity(), ConfirmDialog.ConfirmDialogListener{
    // Pushes the toolbar and content below the transparent status bar
    protected fun initStatusBar() {
        BarUtilsNew.setTransparentForWindow(this)
        BarUtilsNew.setLightMode(this)
        val params = findViewById<View>(R.id.toolbar).layoutParams as ViewGroup.MarginLayoutParams
        // Grows the toolbar by the status-bar height, e.g. 150 px plus 72 px gives 222 px, so its
        // content sits below the transparent bar.
        params.height = params.height + BarUtils.getStatusBarHeight(this)
        val params1 = findViewById<View>(R.id.rlContent).layoutParams as ViewGroup.MarginLayoutParams
        params1.setMargins(0, BarUtils.getStatusBarHeight(this), 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel)
        initStatusBar()
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val checkBox = findViewById<CheckBox>(R.id.checkBox)
          // The dialog opens only after the user has ticked the agreement box; otherwise a short
          // toast asks them to agree first.
          if (!checkBox.isChecked) {
              Toast.makeText(this,"请先同意以上须知",Toast.LENGTH_SHORT).show()
          }else{
              // The dialog texts travel in its arguments bundle, and it is shown under the
              // fragment tag "twice".
              ConfirmDialog().apply {
                  arguments = Bundle().apply {
                      putString("title","二次确认")
                      putString("content","注销账号将无法恢复，确认继续？")
                      putString("left","取消")
                      putString("right","确认")
                  }
              }.show(supportFragmentManager,"twice")
          }
        }
        findViewById<TextView>(R.id.tvTitle).text = "注销账号"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
    }



    override fun onCancel(dialog: ConfirmDialog?) {
        // Dismisses without throwing even if the activity state has already been saved.
        dialog?.dismissAllowingStateLoss()
    }

    // Deletes the account on the server, then clears the stored login data
    override fun onConfirm(dialog: ConfirmDialog?) {
        RetrofitService.getInstance().deleteAccount().subscribe(object : HttpObserver() {
            override fun addDispose(disposable: Disposable?) {
                // Kept so onDestroy can cancel a request that is still pending.
                disposable1=disposable

            }
            override fun onSuccess(result: String?) {
                // Both keys are removed only when SPUtils returns an instance.
                SPUtils.getInstance(App.getInstance())?.run {
                    remove("login_token")
                    remove("user_info")
                }
                ShareSDK.removeCookieOnAuthorize(true)
                finish()
            }
        })
    }
    private var disposable1:Disposable?=null
    override fun onDestroy() {
        super.onDestroy()
        // Cancels the delete request if the screen closes before it finishes.
        disposable1?.dispose()
    }
}
