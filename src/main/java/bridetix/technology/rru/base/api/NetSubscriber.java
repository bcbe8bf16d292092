package bridetix.technology.rru.base.api;

import com.blankj.utilcode.util.ToastUtils;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Hands each value to onNext. Without an onError handler a failure is shown as a toast of its
 * message.
 */
public class NetSubscriber<T> extends Subscriber<T> {

    private final Action1<T> onNext;
    private final Action1<Throwable> onError;

    public NetSubscriber(Action1<T> onNext) {
        this(onNext, null);
    }

    public NetSubscriber(Action1<T> onNext, Action1<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (onError != null) {
            onError.call(e);
        } else {
            ToastUtils.showShort(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        onNext.call(t);
    }
}
