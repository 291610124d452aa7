// Stand-in for RxBus (com.eightbitlab:rxbus, RxJava 1): an event bus on an rx PublishSubject.
package com.eightbitlab.rxbus

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subscriptions.CompositeSubscription

object Bus {

    @PublishedApi
    internal val bus = SerializedSubject<Any, Any>(PublishSubject.create())

    private val subscriptions = HashMap<Any, CompositeSubscription>()

    /** Delivers the event, on the caller's thread, to every current observer of its type. */
    fun send(event: Any) {
        bus.onNext(event)
    }

    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    /** Keeps the subscription under the subscriber, so unregister(subscriber) ends it. */
    fun register(subscriber: Any, subscription: Subscription) {
        synchronized(subscriptions) {
            subscriptions.getOrPut(subscriber) { CompositeSubscription() }.add(subscription)
        }
    }

    /** Unsubscribes everything registered under the subscriber. */
    fun unregister(subscriber: Any) {
        val composite = synchronized(subscriptions) { subscriptions.remove(subscriber) }
        composite?.unsubscribe()
    }
}

fun Subscription.registerInBus(subscriber: Any) {
    Bus.register(subscriber, this)
}
