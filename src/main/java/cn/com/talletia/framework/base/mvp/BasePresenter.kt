/*
 * Base for MVP presenters that run RxJava work and tie its lifetime to a view. Construction
 * registers the presenter with the view. Each perform overload subscribes a stream, by default on
 * the io scheduler with results delivered on the main thread, and records the resulting
 * Disposable. destroy disposes every recorded subscription and drops the view reference. The
 * disposable list can be touched from more than one thread, so changes to it go through the
 * presenter's monitor.
 */
package cn.com.talletia.framework.base.mvp

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList

abstract class BasePresenter<V : ContractView>(protected var view: V?) : Destroyable {

    internal val TAG: String = this.javaClass.simpleName
    private val managedDisposables = LinkedList<Disposable>()

    /**
     * Registering here lets the view's destroy pass call destroy on this presenter; a null view
     * skips registration, so cleanup is left to the caller.
     */
    init {
        //管理presenter
        view?.manageDestroyable(this)
    }

    /**
     * Prunes already-disposed entries before adding, so the list holds only live subscriptions
     * plus the new one; both steps lock on this.
     */
    protected fun manageDisposable(disposable: Disposable) {
        removeDisposed()
        synchronized(this) {
            managedDisposables.add(disposable)
        }
    }

    /**
     * #Destroyable.destroy
     * 进行持有对象的释放
     */
    override fun destroy() {
        // Disposing before clearing view stops pending callbacks from reaching the view after
        // destroy; a second call finds an empty list and only nulls view again.
        disposeAllObservers()
        view = null
    }

    @Synchronized
    protected fun disposeAllObservers() {
        managedDisposables.filter { !it.isDisposed }
            .forEach { it.dispose() }
        managedDisposables.clear()
    }

    @Synchronized
    protected fun removeDisposed() {
        val iterator = managedDisposables.iterator()
        while (iterator.hasNext()) {
            val disposable = iterator.next()
            if (disposable.isDisposed) {
                iterator.remove()
            }
        }
    }

    /**
     * The default transformer subscribes on io and observes on the main thread; pass another
     * transformer to change either scheduler.
     */
    protected fun <T : Any> perform(
        single: Single<T>, observer: DisposableSingleObserver<T>,
        schedulerTransformer: SingleTransformer<T, T> = SingleTransformer {
            it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    ) {
        single.compose(schedulerTransformer).subscribe(observer)
        manageDisposable(observer)
    }

    protected fun <T : Any> perform(
        observable: Observable<T>, observer: DisposableObserver<T>,
        schedulerTransformer: ObservableTransformer<T, T> = ObservableTransformer {
            it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    ) {
        observable.compose(schedulerTransformer).subscribe(observer)
        manageDisposable(observer)
    }

    protected fun <T : Any> perform(
        single: Single<T>, onResult: (T) -> Unit, onError: (Throwable) -> Unit,
        schedulerTransformer: SingleTransformer<T, T> = SingleTransformer {
            it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    ) {
        // The lambda form gets its Disposable back from subscribe, and that object is what gets
        // recorded for disposal.
        val disposable = single.compose(schedulerTransformer)
            .subscribe(onResult, onError)
        manageDisposable(disposable)
    }

    protected fun perform(
        completable: Completable,
        observer: DisposableCompletableObserver,
        schedulerTransformer: CompletableTransformer = CompletableTransformer {
            it.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    ) {
        completable.compose(schedulerTransformer).subscribe(observer)
        manageDisposable(observer)
    }
}
