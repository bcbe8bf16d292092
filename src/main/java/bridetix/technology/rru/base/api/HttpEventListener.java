/*
 * OkHttp listener that numbers each call and logs its start with method and URL, then its end or
 * failure with URL and elapsed milliseconds. FACTORY makes one listener per call, so
 * callStartNanos is never shared; timings depend on callStart running first.
 */
package bridetix.technology.rru.base.api;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs each call's start, its end or failure, and how long it took.
 */
public class HttpEventListener extends EventListener {

    private static final String TAG = "HttpEvent";
    /**
     * Shared by every listener; getAndIncrement gives unique numbers from 1 even when calls start
     * on several threads.
     */
    private static final AtomicLong nextCallId = new AtomicLong(1L);

    public static final Factory FACTORY = call -> new HttpEventListener(nextCallId.getAndIncrement());

    private final long callId;
    private long callStartNanos;

    private HttpEventListener(long callId) {
        this.callId = callId;
    }

    private long elapsedMillis() {
        // Nanoseconds divided by 1,000,000 and truncated: 2,499,999 ns logs as 2 ms.
        return (System.nanoTime() - callStartNanos) / 1000000L;
    }

    @Override
    public void callStart(Call call) {
        callStartNanos = System.nanoTime();
        Log.d(TAG, callId + " start " + call.request().method() + " " + call.request().url());
    }

    @Override
    public void callEnd(Call call) {
        Log.d(TAG, callId + " end " + call.request().url() + " in " + elapsedMillis() + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.w(TAG, callId + " failed " + call.request().url() + " in " + elapsedMillis() + " ms: " + ioe);
    }
}
