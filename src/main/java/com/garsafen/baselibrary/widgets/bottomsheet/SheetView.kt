/*
 * A bottom sheet drawn inside an Activity's content frame, with a list of option rows and a cancel
 * row that slide in and out. Builder collects the context, the option texts and the item listener,
 * and the constructor loads the animations, inflates the views and wires the handlers. show
 * attaches the root view and animates the inner container in. dismiss animates it out, and the end
 * of that animation detaches the root and notifies any dismiss listener. An item tap or a cancel
 * tap reports a position to the item listener and then dismisses the sheet.
 */
package com.garsafen.baselibrary.widgets.bottomsheet

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.garsafen.baselibrary.R
import java.lang.ref.WeakReference

class SheetView {
    /**
     * Held weakly so the sheet does not keep the Activity alive; once the reference is cleared,
     * the animation factories return null.
     */
    private val contextRef: WeakReference<Context?>?
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null
    /**
     * The Activity's content frame that the root view is added to and removed from.
     */
    private var contentParent: ViewGroup? = null
    private var rootView: ViewGroup? = null
    /**
     * The inner panel that both animations run on, while rootView is the view that gets attached.
     */
    private var contentContainer: ViewGroup? = null
    /**
     * Set by showView and cleared only in removeSheetView, so it stays true while the exit
     * animation plays.
     */
    private var showing = false
    private val buttonTexts: Array<String>?
    private var itemClickListener: OnItemClickListener? = null
    private var dismissListener: OnDismissListener? = null

    private val layoutParams = FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM
    )
    /**
     * Read by createInAnimation and createOutAnimation; BOTTOM selects slide_in_bottom and
     * slide_out_bottom.
     */
    private var gravity = Gravity.BOTTOM

    constructor(builder: Builder) {
        this.contextRef = WeakReference(builder.getContext())
        // datas is required: a Builder without setDatas makes this line throw
        // NullPointerException.
        this.buttonTexts = builder.getDatas()!!
        this.itemClickListener = builder.getItemClickListener()
        // The animations are loaded while gravity still holds its initial BOTTOM, which initViews
        // leaves unchanged.
        initAnimations()
        initViews()
    }


    fun createInAnimation(): Animation? {
        contextRef?.get()?.let { return AnimationUtils.loadAnimation(it, AlertAnimateUtil.getAnimRes(gravity, true)) }
        return null
    }

    fun createOutAnimation(): Animation? {
        contextRef?.get()?.let { return AnimationUtils.loadAnimation(it, AlertAnimateUtil.getAnimRes(gravity, false)) }
        return null
    }

    protected fun initAnimations() {
        inAnimation = createInAnimation()
        outAnimation = createOutAnimation()
    }

    private fun showView(view: View) {
        showing = true
        contentParent!!.addView(view)

        contentContainer!!.startAnimation(inAnimation)
    }

    fun show() {
        // A second show is a no-op while the root is attached and flagged, which includes the time
        // the exit animation plays, because removal happens only when it ends.
        if (isShowing()) {
            return
        }
        showView(rootView!!)
    }

    fun isShowing(): Boolean {
        return rootView!!.parent != null && showing
    }

    fun dismiss() {
        // The listener is attached on every dismiss, and removal and the dismiss callback happen
        // only when this animation ends.
        outAnimation!!.setAnimationListener(outAnimListener)
        contentContainer!!.startAnimation(outAnimation)
    }

    fun removeSheetView() {
        contentParent!!.removeView(rootView)
        showing = false
        if (dismissListener != null) {
            dismissListener!!.onDismiss(this)
        }
    }

    // Removes the sheet once the exit animation has finished
    private val outAnimListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            removeSheetView()
        }

        override fun onAnimationRepeat(animation: Animation) {}

    }


    private fun initViews() {
        contextRef?.get()?.let { context ->
            val inflater = LayoutInflater.from(context)
            // The Builder context must be an Activity, or this cast throws ClassCastException.
            val window = (context as Activity).window
            contentParent = window.decorView.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
            // Inflated against contentParent for its layout parameters but not attached; showView
            // adds it later.
            rootView = inflater.inflate(R.layout.layout_sheetview, contentParent, false) as ViewGroup
            rootView!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            contentContainer = rootView!!.findViewById<ViewGroup>(R.id.content_container)
            layoutParams.gravity = Gravity.BOTTOM
            // The container fills the width, wraps its height and sits at the bottom of the
            // full-screen root.
            contentContainer!!.layoutParams = layoutParams


            gravity = Gravity.BOTTOM
            inflater.inflate(R.layout.layout_bottom_sheet, contentContainer)
            initButtons()
        }

    }

    protected fun initButtons() {

        val listView = contentContainer!!.findViewById<ListView>(R.id.sheetButtonListView)
        listView.adapter = SheetViewAdapter(buttonTexts!!)
        listView.onItemClickListener =  object:AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(this@SheetView, position)
                }
                // The listener is told first, and then the sheet starts its exit animation.
                this@SheetView.dismiss()
            }

        }

        // The cancel row reports position -1 through the same item listener.
        contentContainer!!.findViewById<TextView>(R.id.tvSheetCancel).setOnClickListener(OnTextClickListener(-1))
    }

    fun setOutsideTouchEnabled(enabled: Boolean): SheetView {
        val outmostContainer =
            rootView!!.findViewById<View>(R.id.outmost_container)
        // Dismissal on an outside tap stays off until this is called with true; false removes the
        // touch listener.
        if (enabled) {
            outmostContainer.setOnTouchListener(touchListener)
        } else {
            outmostContainer.setOnTouchListener(null)
        }
        return this
    }

    // Dismisses the sheet when the area outside it is touched
    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                dismiss()
            }
            // Returning false leaves the event unconsumed, and only ACTION_DOWN triggers dismiss.
            return false
        }

    }

    inner class OnTextClickListener(private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(this@SheetView, position)
            }
            dismiss()
        }

    }

    class Builder {

        fun getContext(): Context? {
            return _context
        }

        fun getItemClickListener(): OnItemClickListener? {
            return itemClickListener
        }

        /**
         * Sets the same field as setItemClickListener, but it accepts null and returns Unit, so it
         * cannot be chained.
         */
        fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
            this.itemClickListener = itemClickListener
        }

        fun getDatas(): Array<String>? {
            return datas
        }

        private var _context: Context? = null
        private var datas: Array<String>? = null
        private var itemClickListener: OnItemClickListener? = null

        /**
         * Without a context, the weak reference holds null and no views or animations are created.
         */
        fun setContext(context: Context): Builder {
            _context = context
            return this
        }


        fun setDatas(datas: Array<String>): Builder {
            this.datas = datas
            return this
        }

        fun setItemClickListener(itemClickListener: OnItemClickListener): Builder {
            this.itemClickListener = itemClickListener
            return this
        }

        fun build(): SheetView {
            return SheetView(this)
        }
    }
}
