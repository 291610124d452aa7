/*
 * Adds Kotlin extension helpers for views and RxJava observables, and pairs several of them with
 * top-level wrappers that carry a JvmName for Java callers. The click helpers return the view so
 * calls can be chained, and bindEnabled recomputes a view's enabled state as text changes. execute
 * runs a stream on the IO scheduler, ties it to a lifecycle and delivers results on the main
 * thread. The convert variants flatMap a response wrapper into its payload, the wrapper itself or
 * true, and fail with a BaseException otherwise.
 */
package com.garsafen.baselibrary.ext

import android.view.View
import android.widget.EditText
import com.trello.rxlifecycle.LifecycleProvider
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.baselibrary.data.protocol.BaseRespTwo
import com.garsafen.baselibrary.rx.BaseFunc
import com.garsafen.baselibrary.rx.BaseFuncBoolean
import com.garsafen.baselibrary.rx.BaseFuncTwo
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.baselibrary.widgets.DefaultTextWatcher
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * view 扩展
 */
infix fun View.setClickListener(listener: View.OnClickListener): View {
    setOnClickListener(listener)
    return this
}

/**
 * The JvmName is needed because the extension already compiles to a static setClickListener(View,
 * OnClickListener), so this wrapper would clash without a distinct name.
 */
@JvmName("setViewClickListener")
fun setClickListener(view: View, listener: View.OnClickListener) = view.setClickListener(listener)

fun View.onClick(method: () -> Unit): View {
    setOnClickListener { method() }
    return this
}

fun View.bindEnabled(et: EditText, method: () -> Boolean) {
    et.addTextChangedListener(object : DefaultTextWatcher() {

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // The enabled state is recomputed only on each edit of et, not when binding, so the
            // view keeps its current state until the first text change.
            this@bindEnabled.isEnabled = method()
        }
    })
}

/**
 * Observable 扩展 绑定生命周期，以及线程处理
 */
fun <T> Observable<T>.execute(subscriber: BaseSubscriber<in T>, lifecycleProvider: LifecycleProvider<*>) {
   // subscribeOn moves the upstream work to the IO pool, compose lets the lifecycle provider end
   // the stream, and observeOn placed last makes the subscriber's callbacks run on the main
   // thread.
   this.subscribeOn(Schedulers.io())
    .compose(lifecycleProvider.bindToLifecycle<T>())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(subscriber)
}

@JvmName("executeObservable")
fun <T> execute(observable: Observable<T>, subscriber: BaseSubscriber<in T>, lifecycleProvider: LifecycleProvider<*>) =
        observable.execute(subscriber, lifecycleProvider)

/**
 * Observable 扩展 处理基类返回的Observable<BaseResp<T>>
 */
fun <T> Observable<BaseResp<T>>.convert(): Observable<T> {
    // Each BaseResp becomes either its result or an error from BaseFunc, so server failures reach
    // the subscriber's error path.
    return this.flatMap(BaseFunc<T>())
}

@JvmName("convertObservable")
fun <T> convert(observable: Observable<BaseResp<T>>): Observable<T> = observable.convert()

/**
 * Observable 扩展 处理基类返回的Observable<BaseRespTwo<T>>
 */
fun <T> Observable<BaseRespTwo<T>>.convertTwo(): Observable<BaseRespTwo<T>> {
    // On success the whole BaseRespTwo is kept instead of being unwrapped.
    return this.flatMap(BaseFuncTwo<T>())
}

/**
 * Observable 扩展 处理基类返回的Observable<BaseResp<T>>
 */
fun <T> Observable<BaseResp<T>>.convertBoolean(): Observable<Boolean> {
    // On success the payload is dropped and true is emitted.
    return this.flatMap(BaseFuncBoolean<T>())
}

@JvmName("convertObservableBoolean")
fun <T> convertBoolean(observable: Observable<BaseResp<T>>): Observable<Boolean> = observable.convertBoolean()
